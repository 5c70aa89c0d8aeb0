/*
 * Supplies each calling thread its own ThreadLocalRandom, fetched anew per call.
 */
package random

import randombase.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomSource() {
  override fun getRandom(): Random = ThreadLocalRandom.current()
}
