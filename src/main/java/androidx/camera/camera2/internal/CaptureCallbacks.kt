package androidx.camera.camera2.internal

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureFailure

/** A CameraX capture callback that holds a Camera2 session callback [a], used as it is. */
class e0_2(@JvmField val a: CameraCaptureSession.CaptureCallback) : CameraCaptureCallback()

/** A Camera2 session callback that reports failures and aborted sequences to a CameraX callback. */
class F_2(private val callback: CameraCaptureCallback) : CameraCaptureSession.CaptureCallback() {
    override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure) {
        callback.onCaptureFailed(0, CameraCaptureFailure(CameraCaptureFailure.Reason.ERROR))
    }

    override fun onCaptureSequenceAborted(session: CameraCaptureSession, sequenceId: Int) {
        callback.onCaptureCancelled(0)
    }
}
