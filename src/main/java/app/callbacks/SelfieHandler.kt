package app.callbacks

import android.content.Intent
import android.net.Uri
import android.view.View
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.share_result.ScreenSlideShareResultSelfieFragment

/**
 * Callbacks of [ScreenSlideShareResultSelfieFragment].
 *
 * @property type Selects the callback:
 * - 0: clears the fragment's map reference when its view binding is released.
 * - 1: shows or hides the race loading overlay for the received boolean.
 * - any other value: shares the given image URI through a chooser.
 *
 * @property target The fragment that the callback operates on.
 */
class SelfieHandler(
    val target: ScreenSlideShareResultSelfieFragment, val type: Int
) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        when (type) {
            0 -> {
                // Dropping the reference keeps later callbacks from using a map whose view is
                // gone.
                target.map = null
            }

            1 -> {
                // The value must be a Boolean; anything else throws ClassCastException.
                val isLoading = p0 as Boolean
                target.binding.raceLoadingOverlay.visibility = if (isLoading) View.VISIBLE else View.GONE
            }

            else -> {
                val imageUri = p0 as Uri
                val activity = target.requireActivity()
                val builder = androidx.core.app.ShareCompat.IntentBuilder(activity)
                builder.setStream(imageUri)
                builder.setChooserTitle(activity.getText(R.string.title_share))
                builder.setType("image/*")
                val intent: Intent = builder.createChooserIntent()
                // Without the read grant, the receiving app could not open the image URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                target.startActivity(intent)
            }
        }

        return Unit
    }
}
