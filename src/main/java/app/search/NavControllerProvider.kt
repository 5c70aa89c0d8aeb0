/*
 * Returns, for variant 0, the result of y0_2.q(fragment).g with a fixed number, and for any other
 * variant the fragment itself.
 */
package app.search

import androidx.datastore.preferences.protobuf.y0_2
import nu.veldezo.event_core.feature.plus.compare.add_participants.CompareWithFragment

public class NavControllerProvider(
        @JvmField public val fragment: CompareWithFragment,
        @JvmField public val variant: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (variant) {
            0 -> y0_2.q(fragment).g(2131363589)
            else -> fragment
        }
    }
}
