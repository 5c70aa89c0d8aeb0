package selfie

import android.app.Activity
import androidx.annotation.StringRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** A message of the selfie screen, shown as a dialog over the activity. */
class SelfieAlert(@StringRes val title: Int, @StringRes val message: Int) {

    fun handle(activity: Activity) {
        MaterialAlertDialogBuilder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
