/*
 * Binds RaceListAdapter inside a RecyclerView under Robolectric and checks what each row shows.
 * The order of setup matters. EventState.context and AppPreferences are set first, and the adapter
 * gets a theme-wrapped context. The list is submitted, the main looper is idled, and then the view
 * is measured and laid out. Only after that do view holders exist for positions 0 to 2, which the
 * assertions read.
 */
package app.races

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.list.model.ItemWrapper
import app.races.ui.DateViewHolder
import app.races.ui.RaceListAdapter
import app.races.ui.RaceListFragmentCallback
import app.races.ui.RaceViewHolder
import app.prefs.AppPreferences
import com.squareup.moshi.Moshi
import event.state.EventState
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceStartType
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.RaceStats
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RaceListAdapterTest {

    private fun race(id: Long, name: String, state: RaceState) = Race(
        id, name, ZonedDateTime.of(2026, 5, 1, 9, 30, 0, 0, ZoneOffset.UTC), 10_000.0,
        state, Sport.entries.first(), RaceStartType.entries.first(), RaceStats(), null,
    )

    @Test
    fun dateRowsAndRaceRowsShowTheirTextAndOnlyTheChosenRaceIsMarked() {
        // EventState.context must be set first, because the next two lines pass it to
        // AppPreferences.configure and wrap it in the app theme.
        EventState.context = RuntimeEnvironment.getApplication()
        AppPreferences.configure(EventState.context, Moshi.Builder().build())
        val context = ContextThemeWrapper(EventState.context, R.style.Theme_EventApp)
        val fragment = RaceListBottomSheetFragment()
        // Both callbacks wrap the same fragment and differ only in the 0 or 1 passed with it.
        val adapter = RaceListAdapter(RaceListFragmentCallback(fragment, 0), RaceListFragmentCallback(fragment, 1))
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // The list gets a parent at a fixed 1080 by 2000 size, the same size used for the measure
        // and layout below.
        FrameLayout(context).addView(list, 1080, 2000)

        // The date wrapper carries true and the race wrappers false then true; these flags drive
        // the checks on the arrow rotation and the selection indicators.
        adapter.submitList(listOf(
            ItemWrapper(LocalDate.of(2026, 5, 1), true),
            ItemWrapper(race(1, "Harbour 10k", RaceState.AFTER), false),
            ItemWrapper(race(2, "Dune Half", RaceState.BEFORE), true),
        ))
        ShadowLooper.idleMainLooper()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)

        // A LocalDate row has view type 0 and a Race row 1, which is what makes the DateViewHolder
        // and RaceViewHolder casts below hold.
        assertEquals(listOf(0, 1, 1), (0..2).map { adapter.getItemViewType(it) })
        val date = list.findViewHolderForAdapterPosition(0) as DateViewHolder
        // The date row's wrapper is flagged true, and its image is then turned 180 degrees.
        assertEquals(180f, date.binding.image.rotation)
        val first = list.findViewHolderForAdapterPosition(1) as RaceViewHolder
        val second = list.findViewHolderForAdapterPosition(2) as RaceViewHolder
        assertTrue(first.binding.title.text.startsWith("Harbour 10k"))
        // Only the race whose wrapper is flagged true shows its indicator; the other is INVISIBLE,
        // which keeps its space in the row, not GONE.
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), listOf(first, second).map { it.binding.selectionIndicator.visibility })
        assertTrue((second.binding.dateTime as TextView).text.isNotEmpty())
    }
}
