/*
 * Composes the timeline header's statistics block in a Robolectric activity and checks, in order,
 * every text its semantics tree exposes. Each test passes the content lambda to texts, which hosts
 * it in a ComposeView, lets the main looper run the composition, then hands the root of the
 * unmerged semantics tree to collect for a depth-first walk.
 */
package app.timeline

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The timeline header's statistics block, composed through its lowered content as the header shows it (in the app theme). */
@RunWith(RobolectricTestRunner::class)
class TimelineHeaderComposableTest {

    @Test
    fun showsTheTitleThenEachItemsValueAndLabel() {
        val statistics = TimelineHeaderComponent.Statistics(
            "Today",
            listOf(TimelineHeaderComponent.Statistics.Item("1 204", "Runners"), TimelineHeaderComponent.Statistics.Item("42 km", "Course")),
        )
        // Expected order is title, then each item's value before its label, because collect emits
        // a node's own text before its children's.
        assertEquals(listOf("Today", "1 204", "Runners", "42 km", "Course"), texts(TimelineHeaderComposable(statistics, true)))
    }

    @Test
    fun anUntitledBlockShowsOnlyItsItems() {
        val statistics = TimelineHeaderComponent.Statistics(null, listOf(TimelineHeaderComponent.Statistics.Item("3", "Races")))
        // A null title adds no text, so the list starts straight at the first item's value.
        assertEquals(listOf("3", "Races"), texts(TimelineHeaderContent(statistics, false)))
    }

    private fun texts(content: (Any?, Any?) -> Any?): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent { content.invoke(currentComposer, 0) }
        // Robolectric's main looper only runs queued work when told; idling it lets the
        // composition finish before the semantics tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The unmerged tree keeps every text node separate instead of folding children into a
        // parent, so each string appears once and in place.
        val root = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        return collect(root)
    }

    /**
     * Pre-order walk: a node's own Text entries, then each child's in turn; nodes without Text add
     * an empty list.
     */
    private fun collect(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { collect(it) }
}
