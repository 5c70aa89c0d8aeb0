/*
 * Runs a selfie camera screen where the user picks an overlay, takes a picture, sends it as a
 * selfie or shares it with friends. Permissions are requested when the view is created; the camera
 * starts from the permission result, from onResume, or when the overlay selection becomes null,
 * and it closes whenever an overlay is selected. The overlay grid and the preview pager share one
 * selection: the view model's overlaySelected moves the pager, and a page change updates the grid.
 * The status bar is turned black while the screen is shown and restored on pause. Back first
 * closes the selfie details before leaving the screen.
 */
package nu.veldezo.event_core.feature.selfie

import analytics.AnalyticsParams
import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import appcontext.AppContextHolder
import dagger.hilt.android.AndroidEntryPoint
import app.util5.observeEvent
import app.util5.viewBinding
import app.main.MainViewModel
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSelfieBinding
import app.selfie.OverlayListAdapter
import app.selfie.SelfieCameraController
import app.selfie.SelfieClickListener
import app.selfie.SelfieResultHandler
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import app.selfie.SelfieOverlayAdapter
import selfie.SelfieViewModel
import theme.eventColorStateList
import client.plugin.AnalyticsEvent

@AndroidEntryPoint
class SelfieFragment : Hilt_SelfieFragment() {

    internal val binding by viewBinding(FragmentSelfieBinding::bind)

    internal val viewModel by viewModels<SelfieViewModel>()
    private val sharedViewModel by activityViewModels<MainViewModel>()
    private val navController by lazyNavController()

    /**
     * Page positions in this adapter are matched against the grid's selection through the
     * page-change callback below.
     */
    val pagerAdapter = OverlayListAdapter(OverlayListAdapter.DIFF_CALLBACK)
    /**
     * A tap only informs the view model; the pager follows through the overlaySelected observer.
     */
    val gridAdapter = SelfieOverlayAdapter { overlay ->
        viewModel.selfieOverlaySelected(overlay)
    }

    /**
     * This is set when a request is launched and never reset, so a denial does not cause a new
     * prompt on every resume.
     */
    private var permissionsRequested = false

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * activity result API requires.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            // Only continue if camera permission is granted
            if (results[Manifest.permission.CAMERA] == true) {
                // A denied storage permission does not stop the camera.
                cameraHelper.startCamera()
            }
        }

    /**
     * Created lazily on first use rather than when the fragment is constructed.
     */
    val cameraHelper: SelfieCameraController by lazy {
        SelfieCameraController(this)
    }

    /**
     * Checked fresh on each call, because the permission can change while the screen is paused.
     */
    fun hasCameraPermission(): Boolean =
        ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

    // Closes the selected selfie first, otherwise leaves the screen
    fun handleBackPress() {
        if (binding.selfieDetails.mainScrollView.isVisible) {
            // The details view's visibility follows selfieSelected through its observer, so
            // clearing it hides the details.
            viewModel._selfieSelected.value = null
        } else {
            navController.navigateUp()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set status bar black on selfie screen
        // Will be restored back in onPause function
        requireActivity().window.statusBarColor = Color.BLACK

        // Bound to this fragment's lifecycle and always enabled, so every system back press goes
        // through handleBackPress while the fragment is alive.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
    }

    override fun onPause() {
        super.onPause()

        // Restore status bar to default
        // Was set to black in onCreate and onResume functions
        requireActivity().window.statusBarColor = requireContext().getColor(2131100608)
    }

    override fun onResume() {
        super.onResume()

        // onCreate runs only once, so black must be reapplied after every onPause restore.
        requireActivity().window.statusBarColor = Color.BLACK

        if (hasCameraPermission()) {
            // On an older API with the camera granted but storage not granted, this asks and
            // returns. The result then contains no CAMERA entry, so the launcher will not start
            // the camera; a later onResume does.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(
                    AppContextHolder.appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED && !permissionsRequested
            ) {
                requestMissingPermissions()
                return
            }

            // The camera runs only when no overlay is selected, matching the overlaySelected
            // observer.
            if (viewModel.overlaySelected.value == null && hasCameraPermission()) {
                cameraHelper.startCamera()
            }
        } else if (!permissionsRequested) {
            requestMissingPermissions()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is tracked on each view creation, so returning from the back stack counts again.
        viewModel.analytics.tracker.track(AnalyticsEvent("selfie_view", AnalyticsParams()))

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { root, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            root.updatePadding(top = systemBars.top)
            insets
        }

        // Asks up front; onResume only asks if no request has been made yet.
        requestMissingPermissions()

        binding.closeButton.setOnClickListener {
            viewModel.selfieClosed()
        }

        binding.retryLocationButton.setOnClickListener {
            sharedViewModel.retryGPS()
        }

        binding.openMyMarkingsButton.setOnClickListener {
            sharedViewModel.openMyMarkings()
        }

        binding.infoButton.setOnClickListener {
            viewModel.showSelfieTips()
        }

        // The camera's controls and the taken picture's shares
        binding.captureButton.setOnClickListener(SelfieClickListener(this, 1))
        binding.flashButton.setOnClickListener(SelfieClickListener(this, 2))
        binding.switchCameraButton.setOnClickListener(SelfieClickListener(this, 3))
        binding.resultContainer.shareTimelineButton.setOnClickListener(SelfieClickListener(this, 5))
        binding.resultContainer.shareFriendsButton.setOnClickListener(SelfieClickListener(this, 6))
        // A new handler is built for each emitted value and called with it.
        viewModel.isBusy.observe(viewLifecycleOwner) { SelfieResultHandler(this, 1)(it) }
        viewModel.flashOn.observe(viewLifecycleOwner) { SelfieResultHandler(this, 2)(it) }
        viewModel.pictureBitmap.observe(viewLifecycleOwner) { SelfieResultHandler(this, 4)(it) }
        // On the timeline the picture goes out as the selfie (its details and send); to friends through the share sheet.
        viewModel.timelineShareRequests.observe(viewLifecycleOwner) { viewModel.onSelfieSaved(it) }
        // uri.toFile() needs a file-scheme Uri. The authority must match a FileProvider declared
        // for the package, and the read grant lets the chosen app open the content Uri.
        viewModel.friendsShareRequests.observe(viewLifecycleOwner) { uri ->
            val file = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", uri.toFile())
            val send = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, file)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(send, null))
        }

        binding.progressBar.indeterminateTintList = eventColorStateList()

        binding.selfieOverlays.adapter = gridAdapter

        // Setup the pager to display the overlay previews after selecting an overlay
        binding.selfiePreviews.apply {
            // Keeps one neighbouring page on each side bound, so swiping shows a ready preview.
            offscreenPageLimit = 1
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // getOrNull turns an out-of-range position, for example during a list update,
                    // into a null selection instead of a crash.
                    gridAdapter.selectedOverlay = pagerAdapter.currentList.getOrNull(position)
                }
            })
            adapter = pagerAdapter
        }

        // Setup selfie details
        binding.selfieDetails.apply {
            sendSelfieButton.setOnClickListener {
                viewModel.sendSelfie()
            }

            possibleFinisher.apply {
                backgroundTintList = eventColorStateList()
                setOnCheckedChangeListener { _, isChecked ->
                    viewModel.possibleFinisherChanged(isChecked)
                }
            }

            checkLocationButton.setOnClickListener {
                viewModel.onCheckLocationClicked()
            }

            enableLocationButton.apply {
                iconTint = eventColorStateList()
                setTextColor(eventColorStateList())
                setOnClickListener {
                    sharedViewModel.enableLocation()
                }
            }
        }

        // Open chooser from menu to select new preview
        sharedViewModel.tabReselected.observe(viewLifecycleOwner) {
            cameraHelper.openChooser()
        }

        // Load overlays
        viewModel.overlays.observe(viewLifecycleOwner) {
            pagerAdapter.submitList(it)
        }

        viewModel.participationSelected.observe(viewLifecycleOwner) {
            // The camera is enabled only while a participation is selected.
            cameraHelper.setEnabled(it != null)
        }

        viewModel.selfieSelected.observe(viewLifecycleOwner) {
            binding.selfieDetails.mainScrollView.isVisible = it != null
        }

        viewModel.overlaySelected.observe(viewLifecycleOwner) {
            // Enable or disable camera
            if (it != null) {
                // A selected overlay shows its preview in the pager, so the camera is closed.
                // Clearing the selection restarts the camera if permission allows.
                cameraHelper.closeCamera()
            } else if (hasCameraPermission()) {
                cameraHelper.startCamera()
            }

            // If no overlay is selected, indexOf(null) is -1 and the pager stays put. An overlay
            // at index 2 moves the pager to page 2, and the page callback then sets the grid's
            // selection.
            val index = pagerAdapter.currentList.indexOf(it)

            if (index != -1) {
                binding.selfiePreviews.currentItem = index
            }
        }

        viewModel.alertLiveData.observeEvent(viewLifecycleOwner) {
            it.handle(requireActivity())
        }

        viewModel.finishFlash.observeEvent(viewLifecycleOwner) {
            binding.progressBar.isVisible = false
        }

        viewModel.selfieSent.observeEvent(viewLifecycleOwner) {
            // After a send, the shared participation data is refreshed so other screens see the
            // new state.
            sharedViewModel.refreshParticipation()
        }
    }

    /**
     * Example: on an API below Q with neither permission granted, both are requested together; on
     * Q or later, only the camera can be requested. An empty list launches nothing and leaves
     * permissionsRequested unchanged.
     */
    private fun requestMissingPermissions() {
        val list = ArrayList<String>()
        if (!hasCameraPermission()) {
            list.add(Manifest.permission.CAMERA)
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(
                AppContextHolder.appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (list.isNotEmpty()) {
            permissionsRequested = true
            permissionLauncher.launch(list.toTypedArray())
        }
    }
}
