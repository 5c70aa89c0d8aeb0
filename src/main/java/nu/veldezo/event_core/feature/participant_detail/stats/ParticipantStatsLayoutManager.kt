/*
 * Lays flexbox items out in rows of spanCount items each.
 */
package nu.veldezo.event_core.feature.participant_detail.stats

import android.content.Context
import android.view.View
import com.google.android.flexbox.FlexboxLayoutManager

class ParticipantStatsLayoutManager(
    context: Context,
    val spanCount: Int
) : FlexboxLayoutManager(context) {

    /**
     * Starts a new flex line every [spanCount] items.
     */
    override fun getFlexItemAt(position: Int): View {
        // With spanCount 3, positions 0, 3 and 6 start new rows and every other item is reset to
        // no wrap; a spanCount of 0 throws on the modulo.
        return super.getFlexItemAt(position).apply {
            (layoutParams as LayoutParams).isWrapBefore = (position % spanCount) == 0
        }
    }
}
