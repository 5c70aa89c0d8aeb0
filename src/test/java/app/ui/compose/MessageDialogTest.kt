/*
 * Builds a message dialog with only a header and a positive button, shows it, and checks which
 * parts are visible and that a click calls the listener and then closes the dialog.
 */
package app.ui.compose

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.R as AppCompatR
import android.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What a message dialog shows and what its buttons do. */
@RunWith(RobolectricTestRunner::class)
class MessageDialogTest {

    /**
     * An AppCompat theme wraps the application context so the dialog's views inflate under
     * AppCompat attributes.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), AppCompatR.style.Theme_AppCompat_Light)

    @Test
    fun onlyTheSetPartsShowAndAButtonCallsItsListenerThenDismisses() {
        val calls = mutableListOf<Int>()
        val dialog = MessageDialog(context, 0)
        dialog.setHeader("Delete account?")
        dialog.setPositiveButton("Delete", DialogInterface.OnClickListener { _, which -> calls += which })
        // show() returns the dialog that went up; it is kept to check afterwards that it is no
        // longer showing.
        val shown = dialog.show()
        assertEquals(View.VISIBLE, dialog.binding.header.visibility)
        // Neither a message nor a negative button was set, so both stay GONE.
        assertEquals(View.GONE, dialog.binding.message.visibility)
        assertEquals(View.GONE, dialog.binding.negativeButton.visibility)
        dialog.binding.positiveButton.performClick()
        // The positive button reports BUTTON_POSITIVE, as the platform's dialogs do.
        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE), calls)
        // The same click that ran the listener also dismissed the dialog.
        assertFalse(shown.isShowing)
    }
}
