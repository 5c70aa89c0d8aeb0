/*
 * Builds a RoleToggle in a Material light theme and checks two colour state lists: the one on its
 * toggle_icon image and the toggle's own background tint, each for the checked and unchecked
 * states. The expected checked colour comes from EventState, so the application context is set on
 * it before the toggle is built.
 */
package nu.veldezo.event_core.components

import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.widget.ImageView
import event.state.EventState
import nu.veldezo.event_core.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A role toggle shows the event colour when checked and the theme's control colour when not. */
@RunWith(RobolectricTestRunner::class)
class RoleToggleTest {

    @Test
    fun checkedUsesTheEventColourUncheckedTheControlColour() {
        val app = RuntimeEnvironment.getApplication()
        EventState.context = app
        val context = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        // Resolves colorControlNormal the way the theme stores it: if the attribute points to a
        // colour resource, that resource is read, otherwise the raw colour in data is used.
        val controlColour = TypedValue().also { context.theme.resolveAttribute(R.attr.colorControlNormal, it, true) }
            .let { if (it.resourceId != 0) context.getColor(it.resourceId) else it.data }

        val toggle = RoleToggle(context, null)
        val icon = toggle.findViewById<ImageView>(R.id.toggle_icon)
        val checked = intArrayOf(android.R.attr.state_checked)
        // A negated attribute id means "not in this state", so this set picks each list's
        // unchecked entry; 0 is returned only if no entry matches.
        val unchecked = intArrayOf(-android.R.attr.state_checked)

        assertEquals(EventState.eventColor, icon.imageTintList!!.getColorForState(checked, 0))
        assertEquals(controlColour, icon.imageTintList!!.getColorForState(unchecked, 0))
        assertEquals(EventState.eventColor, toggle.backgroundTintList!!.getColorForState(checked, 0))
        // The unchecked background uses the role_toggle_background colour, not the control colour
        // expected for the icon.
        assertEquals(context.getColor(R.color.role_toggle_background), toggle.backgroundTintList!!.getColorForState(unchecked, 0))
    }
}
