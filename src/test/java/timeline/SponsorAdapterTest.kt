package timeline

import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Sponsor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The information tab's sponsor logos: each card shows its sponsor's category and hands the sponsor to the click. */
@RunWith(RobolectricTestRunner::class)
class SponsorAdapterTest {

    private val sponsors = listOf(Sponsor("Bakery", "Food", null, "https://bakery.example"), Sponsor("Bikes", "Sport", null, null))

    @Test
    fun aCardShowsItsCategoryAndAClickHandsOnItsSponsor() {
        val clicked = mutableListOf<Sponsor>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        list.adapter = SponsorAdapter(true) { clicked += it }.apply { submitList(sponsors) }
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val card = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Sport", card.findViewById<TextView>(R.id.sport_title).text.toString())
        card.performClick()
        assertEquals(listOf(sponsors[1]), clicked)
    }

    @Test
    fun withoutLabelsTheCategoryAndDividerAreHidden() {
        val (adapter, parent) = adapter(false) {}
        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 0)

        assertFalse(holder.itemView.findViewById<TextView>(R.id.sport_title).isVisible)
        assertFalse(holder.itemView.findViewById<View>(R.id.sponsor_divider).isVisible)
    }

    private fun adapter(showLabels: Boolean, onClick: (Sponsor) -> Unit): Pair<SponsorAdapter, FrameLayout> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val adapter = SponsorAdapter(showLabels, onClick)
        adapter.submitList(sponsors)
        shadowOf(Looper.getMainLooper()).idle()
        return adapter to FrameLayout(activity)
    }
}
