/*
 * Supplies a value on demand for a fragment. Kind 0 yields the fragment's arguments Bundle and
 * throws IllegalStateException when they are null; any other kind yields the fragment itself.
 */
package app.timetable

import android.os.Bundle
import nu.veldezo.event_core.feature.timetable.TimetableFragment

class TimetableArgumentsProvider(
    private val fragment: TimetableFragment,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val args: Bundle? = fragment.arguments
                args
                    ?: throw IllegalStateException(
                        "Fragment " + fragment + " has null arguments"
                    )
            }

            else -> {
                fragment
            }
        }

    }
}
