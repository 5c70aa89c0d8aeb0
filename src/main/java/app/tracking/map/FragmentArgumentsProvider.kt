/*
 * Lazily supplies the fragment's arguments for kind 0, failing with an IllegalStateException when
 * they are null, and the fragment itself for every other kind.
 */
package app.tracking.map

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

internal class FragmentArgumentsProvider(val fragment: TrackingMapFragment,val kind: Int)
    : Provider<Any?> {
    override fun invoke(): Any? {

        when (kind){
            0 -> {
                val args = fragment.arguments
                return checkNotNull(args) { "Fragment $fragment has null arguments" }
            }
            1 -> {
                return fragment
            }
            else -> {
                return fragment
            }

        }

    }
}
