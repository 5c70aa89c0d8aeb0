package callbacks

import android.view.View
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment

/** What a screen does when a text's measured height changes; [kind] says which screen. */
class DescriptionCallback(private val kind: Int, private val target: Any) : (Int) -> Any? {
    override fun invoke(height: Int): Any? {
        when (kind) {
            // The event detail sheet: "show more" is offered only while the description is cut off.
            3 -> {
                val fragment = target as EventDetailBottomSheetFragment
                val text = fragment.binding.descriptionText
                val layout = text.layout
                val cut = layout != null && layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0
                fragment.binding.showMoreButton.visibility = if (cut || text.lineCount > text.maxLines) View.VISIBLE else View.GONE
            }
            else -> throw IllegalArgumentException("DescriptionCallback kind $kind")
        }
        return Unit
    }
}
