package nu.veldezo.event_core.feature.qr

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.ui.compose.MessageDialog
import app.login.ClickActionListener as DialogButtonListener
import app.dispatch2.ViewClickListener
import event.state.EventState
import app.util5.FragmentExtensions
import app.lifecycle.observers.ObserverDispatcher as EventCallback
import helpers.FragmentHelpers
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentScanQrBinding
import app.editprofile.ui.FragmentObserver as ObserverDispatcher
import app.editprofile.ui.ObserverWrapper
import scanning.ScanCallback
import scanqr.ScanQrListener
import app.event.ui2.ActionHandler as StateHandler
import viewbinding.ViewBindingCallback

/**
 * Hilt injects into this fragment through the generated Hilt_ScanQrFragment base class, which it
 * must extend.
 */
@AndroidEntryPoint
class ScanQrFragment : Hilt_ScanQrFragment() {

    val binding: FragmentScanQrBinding by FragmentExtensions.viewBinding(
        this,
        FragmentScanQrBinding::bind,
        ViewBindingCallback(19),
    )

    val viewModel: ScanQrViewModel by viewModels()

    private val navController by FragmentHelpers.lazyNavController(this)

    /** The way back out of the scanner, used by the result observer and the dialog's cancel button. */
    val lazyHost: Lazy<ScanQrHost> = lazy { ScanQrHost(navController) }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created; registering it later in onViewCreated throws.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ScanQrListener(this),
    )

    /**
     * The camera surface runs only while the fragment is resumed. It starts here and stops in
     * onPause, so the camera is released whenever the screen is left or backgrounded.
     */
    override fun onResume() {
        super.onResume()
        requireActivity().window.statusBarColor = Color.BLACK
        binding.surface.start()
    }

    override fun onPause() {
        super.onPause()
        binding.surface.stop()
        // Restores the status bar colour that onViewCreated set to black, so the next screen does
        // not keep the black bar.
        requireActivity().window.statusBarColor = requireContext().getColor(R.color.colorPrimaryContainer)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // This screen only; onPause puts the container colour back.
        requireActivity().window.statusBarColor = Color.BLACK

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ScanQrListener(this))

        // Check if permission is already granted
        if (FragmentHelpers.hasCameraPermission(this)) {
            // Permission doesn't need to be requested
            binding.surface.startScanning(ScanCallback(27, this))
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            // Permission has been denied once before
            showPermissionDialog(::requestCameraPermission)
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA).not() &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
        ) {
            // Reached when no rationale is due and the permission is still missing. Android
            // reports that both before the first request and after a permanent denial, so the
            // system prompt is asked for; a permanent denial answers it at once, and the result
            // then leads to the app's settings page.
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }

        binding.progressBar.indeterminateTintList = EventState.getEventColorStateList()
        binding.toolbar.setOnClickListener(ViewClickListener(24, this))

        viewModel.errorResult.observe(viewLifecycleOwner, ObserverWrapper(StateHandler(2, this), 27))

        viewModel.uiState.observe(viewLifecycleOwner, ObserverDispatcher(26, this))

        FragmentExtensions.observeLast(viewModel.scanResult, viewLifecycleOwner, EventCallback(21, this))
    }

    /**
     * The "package" URI with this app's own package name opens this app's details page, where
     * camera access can be granted by hand.
     */
    fun openPermissionSettings() {
        startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", requireContext().packageName, null),
            ),
        )
    }

    private fun requestCameraPermission() {
        // The preview is stopped before the system permission prompt appears. The result comes
        // back through the launcher's callback.
        binding.surface.stop()
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    // Explains why camera access is needed; the positive button runs the given callback
    fun showPermissionDialog(callback: () -> Unit) {
        val context = requireContext()
        val dialog = MessageDialog(context, 0)
        dialog.setIcon(R.drawable.ic_camera, null)
        dialog.setTitle(R.string.qr_camera_permission_header)
        dialog.setMessage(R.string.qr_camera_permission_message)
        dialog.setPositiveButton(R.string.dialog_proceed, DialogButtonListener(callback))
        dialog.setNegativeButton(context.getString(R.string.dialog_cancel), DialogButtonListener(8, this))
        dialog.show()
    }
}
