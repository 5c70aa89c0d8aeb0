package scanning

import android.content.Context
import android.util.AttributeSet
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory

/**
 * The QR scanner's camera surface: the library's BarcodeView (camera preview plus decoder). The
 * screen starts it while it is resumed and stops it when paused; the camera permission is the
 * screen's to ask for.
 */
class ScanSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BarcodeView(context, attrs) {

    init {
        // Only QR codes are read; other barcodes in view are ignored.
        decoderFactory = DefaultDecoderFactory(listOf(BarcodeFormat.QR_CODE))
    }

    /** Opens the camera and shows its preview (decoding runs once [startScanning] was called). */
    fun start() {
        resume()
    }

    /** Stops the preview and releases the camera; a later [start] opens it again. */
    fun stop() {
        pause()
    }

    /** Every QR code read from the preview goes to [callback], until the surface is stopped. */
    fun startScanning(callback: BarcodeCallback) {
        decodeContinuous(callback)
    }
}
