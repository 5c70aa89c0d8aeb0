package timeline

import Vi.ShortcutViewHolder
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.ListShortcut
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ShortcutAdapterTest {

    @Test
    fun rowsShowTheShortcutAndAClickHandsOnTheShortcutAtThatRow() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_EventApp)
        val clicked = mutableListOf<ListShortcut>()
        val adapter = ShortcutAdapter { clicked += it }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        FrameLayout(context).addView(list, 1080, 2000)
        val program = ListShortcut(1, null, "program", "Program", "All races by the hour", null)
        val contact = ListShortcut(2, null, "contact", "Contact", "Ask the organiser", null)

        adapter.submitList(listOf(program, contact))
        ShadowLooper.idleMainLooper()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)

        val second = list.findViewHolderForAdapterPosition(1) as ShortcutViewHolder
        assertEquals("Contact", second.binding.title.text.toString())
        assertEquals("Ask the organiser", second.binding.subtitle.text.toString())
        second.itemView.performClick()
        assertEquals(listOf(contact), clicked)
    }
}
