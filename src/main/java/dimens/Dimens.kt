/*
 * Exposes the Int dpToPx extension as a member of an object.
 */
package dimens

import app.util5.dpToPx

object Dimens {
    fun dpToPx(dp: Int): Int = dp.dpToPx()
}
