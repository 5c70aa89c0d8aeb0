package scanqr

import android.Manifest
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import nu.veldezo.event_core.feature.qr.ScanQrFragment
import scanning.ScanCallback

/**
 * The QR scanner screen's listeners: the answer to its camera permission request and the window
 * insets of its full-screen camera view.
 */
class ScanQrListener(val fragment: ScanQrFragment) :
    ActivityResultCallback<Boolean>, OnApplyWindowInsetsListener {

    /**
     * Granted: codes are read once the surface runs again (the screen resumes after the system
     * prompt and starts it); refused for good (no rationale due): the dialog leads to the app's
     * settings page; refused: there is nothing to scan, the screen closes.
     */
    override fun onActivityResult(result: Boolean) {
        if (result) {
            fragment.binding.surface.startScanning(ScanCallback(27, fragment))
        } else if (!fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            fragment.showPermissionDialog(fragment::openPermissionSettings)
        } else {
            fragment.lazyHost.value.hide()
        }
    }

    /** The camera fills the screen behind the status bar; the toolbar moves below it. */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        fragment.binding.toolbar.updatePadding(top = systemBars.top)
        return insets
    }
}
