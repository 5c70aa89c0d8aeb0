package scanning

import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import nu.veldezo.event_core.feature.qr.ScanQrFragment
import nu.veldezo.event_core.feature.qr.onCodeScanned

/**
 * The scanner's decode callbacks, picked by [kind]; [target] is the screen the kind belongs to.
 * Kind 27: the QR scanner screen, whose view model checks each code its ScanSurfaceView reads.
 */
class ScanCallback(val kind: Int, val target: Any) : BarcodeCallback {

    override fun barcodeResult(result: BarcodeResult) {
        when (kind) {
            27 -> (target as ScanQrFragment).viewModel.onCodeScanned(result.text)
            else -> throw IllegalArgumentException("No scan callback of kind $kind")
        }
    }
}
