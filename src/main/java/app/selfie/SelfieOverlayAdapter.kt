/*
 * Shows the overlay titles as a strip with one title highlighted. items is filled from outside and
 * selectedPosition marks the highlighted row. Taps resolve a position to an overlay and pass it to
 * onOverlaySelected, while selectedOverlay lets the pager move the highlight. Spacers around each
 * title are shown or hidden by position.
 */
package app.selfie

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import app.event.ui2.ActionHandler
import app.selfie.binding.BottomBarBinding
import com.google.android.gms.internal.measurement.N1
import nu.veldezo.event_core.data.model.SelfieOverlay
import recycler.BaseViewHolder
import recycler.RecyclerAdapter
import views.ViewFinder as ViewLookup

class SelfieOverlayAdapter(val onOverlaySelected: (SelfieOverlay) -> Unit) :
    RecyclerAdapter() {

    val items = ArrayList<SelfieOverlay>()
    var selectedPosition: Int = 0

    /** A tap on a title (the row's position): the overlay at that position is selected. */
    val itemClickListener: (Any?) -> Any? = { position ->
        items.getOrNull(position as Int)?.let(onOverlaySelected)
        Unit
    }

    /**
     * The highlighted overlay; setting one of the strip's overlays moves the highlight to it
     * (the pager hands its items untyped; anything else leaves the highlight).
     */
    var selectedOverlay: Any?
        get() = items.getOrNull(selectedPosition)
        set(value) {
            // indexOf matches by equals, so an overlay not in items gives -1 and is ignored. E.g.
            // moving from 0 to 3 rebinds only rows 0 and 3.
            val position = items.indexOf(value)
            if (position >= 0 && position != selectedPosition) {
                val previous = selectedPosition
                selectedPosition = position
                notifyItemChanged(previous)
                notifyItemChanged(position)
            }
        }

    /** Rebinds the title at [position] (its highlight changed). */
    fun e(position: Int) = notifyItemChanged(position)

    /**
     * Counts items directly, so any change to items must be followed by a notify call.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val selfieOverlayViewHolder = holder as SelfieOverlayViewHolder
        val selfieOverlay = items[position]
        // Unselected titles are dimmed to 40% opacity.
        val isSelected = position == selectedPosition
        val lastPosition = position == items.lastIndex
        // The first spacer shows only on the first row and the third only on the last, while the
        // fourth separates rows and is hidden on the last. With one item, the first and third show
        // and the fourth is hidden.
        with(selfieOverlayViewHolder.binding) {
            (second as TextView).text = selfieOverlay.title
            (second as TextView).alpha = if (isSelected) 1.0f else 0.4f
            (first as Space).visibility =
                if (selfieOverlayViewHolder.bindingAdapterPosition == 0) View.VISIBLE else View.GONE
            (fourth as Space).visibility =
                if (lastPosition) View.GONE else View.VISIBLE
            (third as Space).visibility =
                if (lastPosition) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val clickHandler = ActionHandler(25, this)
        val view = N1.h(parent, 2131558715, parent, false)
        // id is updated before each lookup, so the exception names the first missing child.
        var id = 2131362900
        val title = ViewLookup.findChildViewById(2131362900, view) as TextView?
        if (title != null) {
            id = 2131363361
            val firstSpace = ViewLookup.findChildViewById(2131363361, view) as Space?
            if (firstSpace != null) {
                id = 2131363362
                val secondSpace = ViewLookup.findChildViewById(2131363362, view) as Space?
                if (secondSpace != null) {
                    id = 2131363363
                    val thirdSpace = ViewLookup.findChildViewById(2131363363, view) as Space?
                    if (thirdSpace != null) {
                        val layout = view as LinearLayout
                        val binding = BottomBarBinding(layout, title, firstSpace, secondSpace, thirdSpace)
                        return SelfieOverlayViewHolder(binding, clickHandler)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
