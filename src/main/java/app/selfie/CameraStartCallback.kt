/*
 * A no-argument callback that, depending on its action code, either builds the selfie camera
 * controller or reports a failed picture.
 */
package app.selfie

import androidx.core.view.isVisible
import errors.ErrorEvents
import kotlin.jvm.functions.Function0 as Provider
import nu.veldezo.event_core.feature.selfie.SelfieFragment
import nu.veldezo.shared.data.model.NetworkError

class CameraStartCallback(
    val fragment: SelfieFragment,
    val action: Int
) : Provider<Any?> {

    override fun invoke(): Any {
        return when (action) {
            // The controller's results go to handler 5, which clears the busy flag and shows the
            // flash button only when the bound camera has a flash unit.
            0 -> SelfieCameraController(
                fragment,
                fragment.viewLifecycleOwner,
                fragment.binding.previewView,
                SelfieResultHandler(fragment, 5)
            )
            else -> {
                with(fragment) {
                    binding.loadingOverlay.isVisible = false

                    ErrorEvents.emit(
                        NetworkError("Something went wrong when taking a picture.")
                    )
                }
                Unit
            }
        }
    }
}
