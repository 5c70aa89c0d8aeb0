/*
 * Dispatches one-argument results for ImageActivity, and the kind fixed at construction picks the
 * branch. Kind 0 builds and shows a source dialog, and its five views get DialogClickListener
 * instances numbered 0 to 4. Kind 1 shows a text resource, kinds 2 and 3 return RESULT_OK with the
 * launching intent's email and finish, and any other kind stores a Uri in the view model. Each
 * result is cast to the type its kind expects, so a wrong type throws ClassCastException.
 * ImageActivityProvider creates kind 4 for ImagePickerHelper.
 */
package app.image

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri

import kotlin.Function1 as Callback

import app.event.binding.LinearStatsBinding as ImageSourceDialogBinding

import app.listener.DialogClickListener

import nu.veldezo.sportid.R
import nu.veldezo.sportid.image.ImageActivity

import android.content.Context as ComponentHolder

class ImageActivityCallback(
        private val activity: ImageActivity,
        private val kind: Int,
) : Callback<Any?, Any> {
    /**
     * The return value is always Unit; all the work is done through side effects.
     */
    override fun invoke(result: Any?): Any {
        when (kind) {
            0 -> {
                result as Boolean
                val dialog = (activity.cameraLazy.value).dialogBuilder
                val rewardDialogBuilder = AlertDialog.Builder(dialog.host as ComponentHolder, R.style.SportId_DialogTheme)
                val customView = (dialog.binding as ImageSourceDialogBinding).row1
                // setCancelable(false) stops back presses and outside taps from closing the
                // dialog.
                val alertDialog = rewardDialogBuilder.setView(customView).setCancelable(false).create()
                (dialog.binding as ImageSourceDialogBinding).label1.setOnClickListener(DialogClickListener(dialog, alertDialog, 0))
                (dialog.binding as ImageSourceDialogBinding).label2.setOnClickListener(DialogClickListener(dialog, alertDialog, 1))
                (dialog.binding as ImageSourceDialogBinding).label3.setOnClickListener(DialogClickListener(dialog, alertDialog, 2))
                (dialog.binding as ImageSourceDialogBinding).value1.setOnClickListener(DialogClickListener(dialog, alertDialog, 3))
                (dialog.binding as ImageSourceDialogBinding).value2.setOnClickListener(DialogClickListener(dialog, alertDialog, 4))
                alertDialog.show()
            }
            1 -> {
                val res = result as Int
                ImageActivity.Companion.defaultIndex
                activity.colorLazy.value.showTextRes(res)
                activity.colorLazy.value.show()
            }
            2 -> {
                val success = result as Boolean
                ImageActivity.Companion.defaultIndex
                // A false result leaves the activity open with no result set, while kind 3
                // finishes whatever the value.
                if (success) {
                    val resultIntent = Intent()
                    resultIntent.putExtra("extra_email", activity.intent.getStringExtra("extra_email"))
                    activity.setResult(Activity.RESULT_OK, resultIntent)
                    activity.finish()
                }
            }
            3 -> {
                val success = result as Boolean
                ImageActivity.Companion.defaultIndex
                val resultIntent = Intent()
                resultIntent.putExtra("extra_email", activity.intent.getStringExtra("extra_email"))
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
            else -> {
                // This is a non-null cast, so a null result throws instead of clearing the image.
                val imageUrl = result as Uri
                ImageActivity.Companion.defaultIndex
                activity.viewModel.imageUri.setValue(imageUrl)
            }
        }
        return Unit
    }
}
