package nu.veldezo.event_core.feature.qr

import androidx.navigation.NavController
import scanner.BottomSheetController

/**
 * The way out of the QR scanner, back to the screen that opened it: once a participant was read
 * (the result is already set), when the camera dialog is cancelled, or the permission refused.
 */
class ScanQrHost(private val navController: NavController) : BottomSheetController {

    fun hide() {
        navController.navigateUp()
    }

    override fun onDialogConfirmed() {
        hide()
    }
}
