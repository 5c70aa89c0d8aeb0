/*
 * Supplies values and helpers to ImageActivity from a no-argument function, and the kind set at
 * construction picks the branch. Kinds 3 and 4, and any other kind, read extras from the launch
 * intent. Kind 0 clears the selected image, kind 1 wires an ImagePickerHelper to matching callback
 * and provider instances, and kind 2 builds a w1_2.H object over the content view.
 */
package app.image

import android.view.ViewGroup

import app.auth.LoginCustomization

import app.util5.AppUtils

import com.google.android.gms.internal.measurement.w1_2

import kotlin.Function0 as Provider

import nu.veldezo.sportid.R
import nu.veldezo.sportid.image.ImageActivity
import nu.veldezo.sportid.image.`ImageViewModel$Type`

class ImageActivityProvider(
        private val activity: ImageActivity,
        private val kind: Int,
) : Provider<Any?> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                ImageActivity.Companion.defaultIndex
                activity.viewModel.imageUri.setValue(null)
                return Unit
            }
            1 -> {
                ImageActivity.Companion.defaultIndex
                // The helper gets kind 4 of the callback, which stores a picked Uri, and kind 0 of
                // this provider, which clears it.
                return ImagePickerHelper(activity, ImageActivityCallback(activity, 4), ImageActivityProvider(activity, 0))
            }
            2 -> {
                ImageActivity.Companion.defaultIndex
                val content = activity.findViewById(android.R.id.content) as ViewGroup
                // getDrawable can return null, so a missing drawable throws here.
                val icon = activity.getDrawable(R.drawable.ic_cloud_upload_24px)!!
                val buttonTintList = AppUtils.resolveThemeAttrData(activity, R.attr.buttonTintList)
                val message = activity.getString(R.string.connect_upload_copy_path)
                val duration = activity.getString(R.string.toast_dismiss)
                var callback = w1_2.H(content, icon, buttonTintList, message, duration).apply {
                    this.setText(message)
                }
                return callback
            }
            3 -> {
                ImageActivity.Companion.defaultIndex
                return activity.intent.getSerializableExtra("type") as `ImageViewModel$Type`
            }
            4 -> {
                ImageActivity.Companion.defaultIndex
                // Yields -1 when the intent has no location_id extra.
                return activity.intent.getLongExtra("location_id", -1L)
            }
            else -> {
                ImageActivity.Companion.defaultIndex
                // A missing customization extra falls back to LoginCustomization(null, null), so
                // this branch never returns null.
                val value = activity.intent.getParcelableExtra("extra_customization") as LoginCustomization?
                return value ?: LoginCustomization(null, null)
            }
        }
    }
}
