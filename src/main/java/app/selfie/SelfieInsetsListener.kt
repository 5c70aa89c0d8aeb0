/*
 * Serves the selfie screen in two roles: as the result callback of a permission request, starting
 * the camera once permission is held, and as the insets listener that turns window insets into
 * margins on the content container.
 */
package app.selfie

import android.view.View
import android.view.ViewGroup
import insets.OnApplyInsetsListener
import nu.veldezo.event_core.feature.selfie.SelfieFragment
import androidx.activity.result.ActivityResultCallback as ResultCallback
import androidx.core.view.WindowInsetsCompat as A0_2

class SelfieInsetsListener(val fragment: SelfieFragment) : ResultCallback<Any?>, OnApplyInsetsListener {

    override fun onResult(result: Any?) {
        val permissions = result as Map<*, *>
        if (!permissions.isEmpty()) {
            // Individual results are not inspected
            for (entry in permissions.entries) {
            }
        }
        with(fragment) {
            // The map's values are not used; the fragment's own permission check decides.
            if (hasCameraPermission()) {
                cameraHelper.startCamera()
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: A0_2): A0_2 {
        val baseContainerInsets = insets.a.g(519)
        val contentContainer = fragment.binding.contentContainer
        val contentContainerParams = contentContainer.layoutParams as ViewGroup.MarginLayoutParams

        contentContainerParams.leftMargin = baseContainerInsets.a
        contentContainerParams.rightMargin = baseContainerInsets.c
        contentContainerParams.topMargin = baseContainerInsets.b
        contentContainerParams.bottomMargin = baseContainerInsets.d

        // Reassigning the params makes the container lay out again with the new margins, and the
        // insets are returned unconsumed for other views.
        contentContainer.layoutParams = contentContainerParams
        return insets
    }
}
