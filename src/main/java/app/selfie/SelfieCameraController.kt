package app.selfie

import adapters.FunctionAdapter
import android.util.Size
import androidx.camera.core.C_2
import androidx.camera.core.impl.P_2
import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.callback.CameraSession
import app.callback.ProviderTransform
import camera.CameraOption
import capture.CaptureBuilder
import configuration.ConfigFactory
import futures.FutureAdapter
import initializers.InitTask
import lambdas.ExecutorProvider
import tasks.BindCameraTask
import transforms.FutureTransforms
import java.util.concurrent.Executor
import d0.e_2 as CameraProviderHolder
import androidx.camera.core.r_2 as CameraXStart

/**
 * Owns camera state for the selfie screen. cameraRef and cameraManager may be null, so callers
 * null-check them.
 */
class SelfieCameraController(
    val fragment: Fragment,
    val lifecycleOwner: LifecycleOwner,
    val previewView: PreviewView,
    val resultListener: SelfieResultHandler,
) {

    /** The selfie screen's camera: its view's lifecycle and preview, results to the screen's handler (5). */
    constructor(fragment: nu.veldezo.event_core.feature.selfie.SelfieFragment) : this(
        fragment,
        fragment.viewLifecycleOwner,
        fragment.binding.previewView,
        SelfieResultHandler(fragment, 5),
    )

    var cameraManager: d0.e_2? = null

    var cameraRef: CameraSession? = null

    val executor: Executor by lazy { ExecutorProvider(5, this).get() as Executor }
    var cameraSelector: CameraOption = FrontCameraSelector.DEFAULT_FRONT_CAMERA_SELECTOR

    val imageCapture: C_2 = CaptureBuilder(4).apply {
        // Resize image
        val targetResolution = Size(1024, 1024)
        options.insertOption(P_2.m3, targetResolution)
    }.build()

    /**
     * The camera toggle calls this repeatedly. The provider future is reused, and each call only
     * adds a new listener.
     */
    fun startCamera() {
        val context = fragment.requireContext()
        val provider = d0.e_2.g
        // The provider future is created once and shared
        val future = synchronized(provider.a) {
            var pending = provider.b
            // Checking and storing under the same lock gives concurrent callers one future, so
            // initialization starts once.
            if (pending == null) {
                val cameraInstance = androidx.camera.core.r_2(context)
                pending = FutureAdapter.getFuture(InitTask(20, provider, cameraInstance))
                provider.b = pending
            }
            pending
        }
        val config = ConfigFactory(context, 2)
        val transform = ProviderTransform(1, config)
        val directExecutor = android.support.v4.media.session.c_2.k()
        val started = FutureTransforms.transform(future, FunctionAdapter(24, transform), directExecutor)
        // The bind step runs on executor after the transformed future completes.
        started.addListener(BindCameraTask(16, started, this), executor)
    }

    /** Unbinds the camera from the screen; the preview stops until [startCamera]. */
    fun closeCamera() {
        cameraManager?.provider?.unbindAll()
        cameraRef = null
    }

    /** Back to the live camera to take a new picture. */
    fun openChooser() {
        startCamera()
    }

    /** Whether the camera view takes input (only while a participation is selected). */
    fun setEnabled(enabled: Boolean) {
        previewView.isEnabled = enabled
    }
}
