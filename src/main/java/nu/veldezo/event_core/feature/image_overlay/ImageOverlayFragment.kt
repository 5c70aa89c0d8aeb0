/*
 * Full-screen image viewer with a close button. loadImage fills the image view through Coil and
 * shows a progress drawable until the image arrives. While the fragment is resumed the status bar
 * is transparent, and onPause sets it back to a fixed color resource, so the two overrides must
 * stay paired. Event changes are handed to an ActionHandler.
 */
package nu.veldezo.event_core.feature.image_overlay

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.navArgs
import coil3.load
import coil3.request.placeholder
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentImageOverlayBinding
import app.ui.helpers.AppHelpers.Companion.createProgressDrawable
import event.state.EventState
import imageoverlay.ImageOverlayFragmentArgs
import navigation.lazyNavController as findNavController
import app.util5.viewBinding
import app.event.ui2.ActionHandler

/**
 * A fragment that displays an image overlay
 */
@AndroidEntryPoint
class ImageOverlayFragment : Hilt_ImageOverlayFragment() {

    val binding by viewBinding(FragmentImageOverlayBinding::bind) { }

    internal val navController by findNavController()

    val args: ImageOverlayFragmentArgs by navArgs()


    fun loadImage(url: String?) {

        binding.image.load(url) {
            placeholder(createProgressDrawable(requireContext()))
        }

    }

    override fun onPause() {
        super.onPause()

        // Restores the status bar color when the overlay stops being in front.
        requireActivity().window.statusBarColor = requireContext().getColor(2131100608)
    }

    override fun onResume() {
        super.onResume()

        requireActivity().window.statusBarColor = Color.TRANSPARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets -> insets }

        binding.progressBar.indeterminateTintList = EventState.getEventColorStateList()

        binding.closeButton.setOnClickListener {
            navController.navigateUp()
        }

        // Each emitted event value goes to a newly built ActionHandler tied to this fragment.
        EventState.eventHolder.observe(viewLifecycleOwner) { ActionHandler(24, this)(it) }
    }
}
