/*
 * Action 0 stores under "disabled_gps_popup_time" the epoch milliseconds two hours from now; the
 * clicked button is ignored.
 */
package app.tracking.map

import android.content.DialogInterface
import androidx.core.content.edit
import app.dates.toEpochMillis
import app.prefs.AppPreferences
import app.util5.putPreference
import java.time.ZonedDateTime

class PreferenceDialogClickListener(val action: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                AppPreferences.defaultPreferences.edit {
                    // The stored value is now plus 7,200,000 ms. Any other action writes nothing.
                    putPreference(
                        "disabled_gps_popup_time" to ZonedDateTime.now().plusMinutes(120).toEpochMillis()
                    )
                }
            }
        }
    }
}
