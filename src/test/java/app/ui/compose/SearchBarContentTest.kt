/*
 * Composes the three lambdas held by ButtonSingletons inside one Column and reads back what they
 * expose for display and accessibility. Texts and content descriptions are both collected, since
 * the icons expose only descriptions, and the walk keeps composition order, so each expected
 * string is tied to the lambda composed at that position.
 */
package app.ui.compose

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The search field's shared slots (placeholder, icons), composed from the singletons the field passes on. */
@RunWith(RobolectricTestRunner::class)
class SearchBarContentTest {

    @Test
    fun placeholderAndIconsShowTheirTextAndDescriptions() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent {
            // The Column gives the three slots one parent, so their semantics nodes are siblings
            // visited in the order written.
            Column {
                ButtonSingletons.actionLambda.invoke(currentComposer, 0)
                ButtonSingletons.iconLambda.invoke(currentComposer, 0)
                ButtonSingletons.labelLambda.invoke(currentComposer, 0)
            }
        }
        // Idling the main looper runs the pending composition; before that the semantics tree can
        // still be empty.
        shadowOf(Looper.getMainLooper()).idle()
        val root = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        // Placeholder text first, then the two icon descriptions, matching the order of the three
        // invocations above.
        assertEquals(listOf("Search here...", "Search Icon", "Close Icon"), shown(root))
    }

    /**
     * Per node, Text entries come before ContentDescription entries, then the children's in order.
     */
    private fun shown(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (node.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) +
            node.children.flatMap { shown(it) }
}
