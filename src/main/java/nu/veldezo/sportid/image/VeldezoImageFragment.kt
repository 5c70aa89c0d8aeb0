/*
 * Shows the Veldezo-style image upload screen with its own layout. It applies the customization's
 * theme colour to the badge, submit button, progress bar and both picker button labels. It sends
 * close, remove, submit, gallery and camera clicks to VeldezoImageClickListener and reflects the
 * view model's imageUri and loading through VeldezoImageUpdater. Apart from the extra remove
 * button and the tinted camera text, the flow matches the Material fragment.
 */
package nu.veldezo.sportid.image

import android.content.res.ColorStateList
import android.os.Bundle
import android.support.v4.media.session.c_2
import android.view.View
import androidx.fragment.app.Fragment
import app.auth.LoginCustomization
import databinding.FragmentSportunityImageBinding
import app.util5.viewBinding
import app.dispatch.ViewModelFactory
import host.ViewBindingHost
import nu.veldezo.sportid.R
import register.listeners.ObserverAdapter as FunctionObserver
import app.producer.StoreOwnerProvider
import app.image.ImageUploadViewModel as ImageViewModel
import app.image.VeldezoImageArgumentProvider
import app.image.VeldezoImageClickListener
import app.image.VeldezoImageUpdater
import source.DataSource2

class VeldezoImageFragment : Fragment(R.layout.fragment_sportunity_image), ViewBindingHost {

    val binding: FragmentSportunityImageBinding by viewBinding(FragmentSportunityImageBinding::bind)

    /**
     * Built on the first viewModel read in onViewCreated, through ViewModelFactory and a
     * StoreOwnerProvider bound to this fragment.
     */
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) { ViewModelFactory(26, this, StoreOwnerProvider(9, this)).invoke2() }
    val type by lazy(VeldezoImageArgumentProvider(this, 0))
    val tintColor by lazy(VeldezoImageArgumentProvider(this, 1))

    val viewModel: ImageViewModel
        get() = viewModelLazy.value as ImageViewModel

    override fun dataSource(): DataSource2 = c_2.t()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set colors
        val themeColor = (tintColor as LoginCustomization).themeColor
        // Without a theme colour, all views keep their layout colours. With one, the same value
        // tints the badge, button background and progress bar, and colours both picker labels.
        if (themeColor != null) {
            val color = themeColor.toInt()
            val tintList = ColorStateList.valueOf(color)
            binding.ivBadge.imageTintList = tintList
            binding.btnSubmit.backgroundTintList = tintList
            binding.pbProgress.indeterminateTintList = tintList
            binding.btnGallery.setTextColor(color)
            binding.btnCamera.setTextColor(color)
        }

        binding.btnClose.setOnClickListener(VeldezoImageClickListener(this, 0))

        // The remove button has no Material counterpart, which moves submit, gallery and camera to
        // listener arguments 2, 3 and 4.
        binding.btnRemove.setOnClickListener(VeldezoImageClickListener(this, 1))

        // Submit Button
        binding.btnSubmit.apply {
            setText((type as `ImageViewModel$Type`).submit)
            setOnClickListener(VeldezoImageClickListener(this@VeldezoImageFragment, 2))
        }

        // Library
        binding.btnGallery.setOnClickListener(VeldezoImageClickListener(this, 3))

        // Camera
        binding.btnCamera.setOnClickListener(VeldezoImageClickListener(this, 4))

        // Update images
        viewModel.imageUri.observe(viewLifecycleOwner, FunctionObserver(VeldezoImageUpdater(this, 0), 15))

        // Check if submit button is enabled
        viewModel.loading.observe(viewLifecycleOwner, FunctionObserver(VeldezoImageUpdater(this, 1), 15))
    }

    companion object {
        /**
         * Null extras become Bundle.EMPTY, so arguments is always set before the fragment is
         * attached.
         */
        fun newInstance(extras: Bundle?): VeldezoImageFragment = VeldezoImageFragment().apply {
            arguments = extras ?: Bundle.EMPTY
        }
    }
}
