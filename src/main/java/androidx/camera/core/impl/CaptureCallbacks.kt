package androidx.camera.core.impl

/** A camera capture callback. */
typealias l_2 = CameraCaptureCallback

/** Several capture callbacks as one: each event goes to every callback of [a], in order. */
class m_2(@JvmField val a: List<CameraCaptureCallback>) : CameraCaptureCallback() {
    override fun onCaptureStarted(captureConfigId: Int) = a.forEach { it.onCaptureStarted(captureConfigId) }

    override fun onCaptureCompleted(captureConfigId: Int, cameraCaptureResult: CameraCaptureResult) =
        a.forEach { it.onCaptureCompleted(captureConfigId, cameraCaptureResult) }

    override fun onCaptureFailed(captureConfigId: Int, failure: CameraCaptureFailure) =
        a.forEach { it.onCaptureFailed(captureConfigId, failure) }

    override fun onCaptureCancelled(captureConfigId: Int) = a.forEach { it.onCaptureCancelled(captureConfigId) }
}
