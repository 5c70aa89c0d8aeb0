/*
 * Returns, on demand, the compare fragment's arguments for kind 0, throwing IllegalStateException
 * when they are null, or the fragment itself for any other kind.
 */
package app.compare

import nu.veldezo.event_core.feature.plus.compare.CompareFragment

class CompareArgumentsProvider(val fragment: CompareFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val arguments = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment $fragment has null arguments")
                } else {
                    return arguments
                }
            }
            else -> return fragment
        }
    }
}
