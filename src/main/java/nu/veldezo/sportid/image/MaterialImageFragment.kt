/*
 * Shows the Material-style image upload screen. It tints the badge, submit button, progress bar
 * and gallery text with the customization's theme colour, and sends close, submit, gallery and
 * camera clicks to MaterialImageClickListener. It reflects the view model's imageUri and loading
 * values through MaterialImageUpdater. The view model comes from ViewModelFactory with a
 * StoreOwnerProvider, and the image type sets the submit label.
 */
package nu.veldezo.sportid.image

import android.content.res.ColorStateList
import android.os.Bundle
import android.support.v4.media.session.c_2
import android.view.View
import androidx.fragment.app.Fragment
import app.auth.LoginCustomization
import databinding.FragmentMaterialImageBinding
import app.util5.viewBinding
import app.dispatch.ViewModelFactory
import host.ViewBindingHost
import nu.veldezo.sportid.R
import register.listeners.ObserverAdapter as FunctionObserver
import app.producer.StoreOwnerProvider
import app.image.ImageUploadViewModel as ImageViewModel
import app.image.MaterialImageArgumentProvider
import app.image.MaterialImageClickListener
import app.image.MaterialImageUpdater
import source.DataSource2

class MaterialImageFragment : Fragment(R.layout.fragment_material_image), ViewBindingHost {

    val binding: FragmentMaterialImageBinding by viewBinding(FragmentMaterialImageBinding::bind)

    /**
     * Built on the first read of viewModel, which happens in onViewCreated when the observers are
     * attached.
     */
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) { ViewModelFactory(25, this, StoreOwnerProvider(8, this)).invoke2() }
    val type by lazy(MaterialImageArgumentProvider(this, 0))
    val tintColor by lazy(MaterialImageArgumentProvider(this, 1))

    val viewModel: ImageViewModel
        get() = viewModelLazy.value as ImageViewModel

    override fun dataSource(): DataSource2 = c_2.t()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set colors
        val themeColor = (tintColor as LoginCustomization).themeColor
        // A null themeColor leaves every view with its layout colours. Otherwise toInt gives one
        // colour int, which serves both as a tint list and as a text colour.
        if (themeColor != null) {
            val color = themeColor.toInt()
            val tintList = ColorStateList.valueOf(color)
            binding.ivBadge.imageTintList = tintList
            binding.btnSubmit.backgroundTintList = tintList
            binding.pbProgress.indeterminateTintList = tintList
            // Only the gallery text is recoloured here. The camera button keeps its layout colour,
            // unlike the Veldezo variant.
            binding.btnGallery.setTextColor(color)
        }

        // The listeners differ only by their second argument: 0 to 3 for close, submit, gallery
        // and camera. Unlike the Veldezo screen, no remove button is wired here.
        binding.btnClose.setOnClickListener(MaterialImageClickListener(this, 0))

        // Submit Button
        binding.btnSubmit.apply {
            setText((type as `ImageViewModel$Type`).submit)
            setOnClickListener(MaterialImageClickListener(this@MaterialImageFragment, 1))
        }

        // Library
        binding.btnGallery.setOnClickListener(MaterialImageClickListener(this, 2))

        // Camera
        binding.btnCamera.setOnClickListener(MaterialImageClickListener(this, 3))

        // Update images
        viewModel.imageUri.observe(viewLifecycleOwner, FunctionObserver(MaterialImageUpdater(this, 0), 14))

        // Check if submit button is enabled
        viewModel.loading.observe(viewLifecycleOwner, FunctionObserver(MaterialImageUpdater(this, 1), 14))
    }

    companion object {
        /**
         * Null extras become Bundle.EMPTY, so arguments is never null after newInstance.
         */
        fun newInstance(extras: Bundle?): MaterialImageFragment = MaterialImageFragment().apply {
            arguments = extras ?: Bundle.EMPTY
        }
    }
}
