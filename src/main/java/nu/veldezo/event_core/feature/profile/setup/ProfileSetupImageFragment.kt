/*
 * Runs the profile picture step of the setup. It starts gallery, camera and permission requests
 * through result launchers, sends a chosen image to the crop screen, and binds the description,
 * buttons and image state from the setup view model. Results, clicks and observed values go to
 * small helper objects, each given this fragment and an index. The status bar is black while the
 * page is resumed.
 */
package nu.veldezo.event_core.feature.profile.setup

import com.canhub.cropper.CropImageOptions as g_2
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.d0_2
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import viewbinding.ViewBindingCallback
import com.canhub.cropper.CropImageActivity
import app.crop.*
import app.util5.observeEvent
import app.util5.viewBinding
import nu.veldezo.event_core.R
import app.event.binding.FragmentProfileSetupImageBinding
import app.profile.setup.ImageFragmentLambda
import app.profile.setup.ImageSetupHelper
import app.profile.setup.ProfileSetupImageCallback
import app.profile.setup.ProfileSetupImageClickListener
import app.profile.setup.ProfileSetupImageObserver
import app.profile.setup.ProfileSetupImageTextUpdater
import app.profile.setup.ProfileSetupViewModel4 as ProfileSetupSharedViewModel
import app.profile.setup.ProfileSetupViewModel
import event.state.EventState

class ProfileSetupImageFragment : Hilt_ProfileSetupImageFragment() {
    val binding: FragmentProfileSetupImageBinding by viewBinding(FragmentProfileSetupImageBinding::bind, ViewBindingCallback(19))
    /**
     * Scoped to the parent fragment, so every page under the same parent sees one instance;
     * requireParentFragment throws if this fragment has no parent.
     */
    val viewModel: ProfileSetupViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * One instance per back stack entry of the profile setup graph, shared by that graph's
     * destinations.
     */
    val activityViewModel: ProfileSetupSharedViewModel by hiltNavGraphViewModels(R.id.profile_setup_graph)

    /**
     * The launchers are registered as fields, that is while the fragment is constructed, because
     * registering after the fragment is created throws.
     */
    val getContent = registerForActivityResult(d0_2<String, Any?>(3), ProfileSetupImageCallback(this, 0))
    val requestPermission = registerForActivityResult(d0_2<Uri, Any?>(6), ProfileSetupImageCallback(this, 2))
    val takePicture = registerForActivityResult(d0_2<String, Any?>(1), ProfileSetupImageCallback(this, 3))
    val cropImage = registerForActivityResult(d0_2<Intent, Any?>(4), ProfileSetupImageCallback(this, 4))

    /** The launchers under the names the result callback uses. */
    val takePictureLauncher get() = requestPermission
    val permissionLauncher get() = getContent

    /** The cache file a camera picture is written to before it is cropped. */
    val photoUri: Lazy<Uri> = lazy {
        // Built on first read, since requireContext throws before the fragment is attached; every
        // later read returns the same URI for the one avatar_temp file in the cache directory.
        val context = requireContext()
        androidx.core.content.FileProvider.getUriForFile(
            context, "${context.packageName}.fileprovider", java.io.File(context.cacheDir, "avatar_temp"),
        )
    }

    val cropPhotoHandler by lazy(ImageSetupHelper(this, 0))
    val takePhotoHandler by lazy(ImageSetupHelper(this, 1))
    val uploadPhotoHandler by lazy(ImageSetupHelper(this, 2))

    fun startCrop(input: Uri) {
        val cropImageContractOptions = g_2()
        cropImageContractOptions.R = false
        cropImageContractOptions.P = false
        cropImageContractOptions.Q = false
        cropImageContractOptions.n = 1
        cropImageContractOptions.o = 1
        cropImageContractOptions.m = true
        cropImageContractOptions.I = 90
        val context = requireContext()
        cropImageContractOptions.b()

        // The explicit intent carries the source and the options inside one bundle under a single
        // extra, and the crop result reaches the callback registered as cropImage.
        val intent = Intent()
        intent.setClass(context, CropImageActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", input)
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageContractOptions)
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
        cropImage.launch(intent)
    }

    override fun onPause() {
        super.onPause()

        // When the page leaves the foreground, the status bar goes back to a color resource,
        // undoing the black set in onResume.
        requireActivity().window.statusBarColor = requireContext().getColor(2131100608)
    }

    override fun onResume() {
        super.onResume()

        requireActivity().window.statusBarColor = Color.BLACK
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val window = requireActivity().window

        // Set here as well as in onResume, so the bar is black as soon as the view exists.
        window.statusBarColor = Color.BLACK

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ProfileSetupImageCallback(this, 1))

        binding.msgDescription.apply {

            // Chosen once from the values held when the view is made. With no image it uses the
            // plain text; otherwise it fills the text with the first name, or with an empty name
            // when the profile or its first name is null.
            val description = if (viewModel.profileImage.value.isNullOrEmpty())
                getString(R.string.profile_image_description)
            else
                getString(R.string.profile_image_description_default, viewModel.profile.value?.firstName ?: "")

            text = description
        }

        binding.btnLater.setOnClickListener(ProfileSetupImageClickListener(this, 0))

        binding.btnNext.apply {
            setTextColor(EventState.primaryColor())

            setOnClickListener(ProfileSetupImageClickListener(this@ProfileSetupImageFragment, 1))
        }

        // Every observer is bound to the view lifecycle, so it stops when the view is destroyed
        // and is added again with a new view.
        viewModel.profile.observe(viewLifecycleOwner, ImageFragmentLambda(this, 0))

        viewModel.showImageButtons.observeEvent(viewLifecycleOwner, ProfileSetupImageObserver(this, 1))
        viewModel.finish.observeEvent(viewLifecycleOwner, ProfileSetupImageObserver(this, 0))

        viewModel.profileImage.observe(viewLifecycleOwner, ImageFragmentLambda(this, 1))
        viewModel.editProfileImage.observe(viewLifecycleOwner, Observer(ProfileSetupImageTextUpdater(this, 0)))
        viewModel.takeProfilePicture.observe(viewLifecycleOwner, Observer(ProfileSetupImageTextUpdater(this, 1)))
        viewModel.chooseFromGallery.observe(viewLifecycleOwner, Observer(ProfileSetupImageTextUpdater(this, 2)))
        viewModel.removeProfileImage.observe(viewLifecycleOwner, Observer(ProfileSetupImageTextUpdater(this, 3)))
    }

    companion object
}
