/*
 * Updates MaterialImageFragment's views from two observed values: kind 0 takes the selected image
 * Uri, and any other kind takes the loading flag. Each branch also reads the other value from the
 * view model, so the select-and-start button ends in the same state whichever value changes last.
 */
package app.image

import android.net.Uri
import nu.veldezo.sportid.image.`ImageViewModel$Type`


import nu.veldezo.sportid.image.MaterialImageFragment

class MaterialImageUpdater(
    private val fragment: MaterialImageFragment,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(result: Any?): Any {
       return when (kind) {
            0 -> {
                val uri = result as Uri?
                MaterialImageFragment.Companion
                fragment.binding.imagePlaceholder.setImageURI(uri)
                fragment.binding.uploadTitle.setText(if (uri == null) (fragment.type as `ImageViewModel$Type`).title else (fragment.type as `ImageViewModel$Type`).selectedTitle)
                // Visibility codes are 0 VISIBLE, 4 INVISIBLE and 8 GONE, so the overlay keeps its
                // place in the layout but is hidden once an image is chosen.
                fragment.binding.overlay.setVisibility(if (uri != null) 4 else 0)
                // A null loading value does not equal false, so with a Uri set but no loading
                // value emitted yet, the button stays GONE.
                fragment.binding.selectAndStartButton.setVisibility(
                    if (uri != null && fragment.viewModel.loading.value == false
                    ) 0 else 8
                )
                fragment.binding.imageContainer.setVisibility(if (uri != null) 0 else 8)
                fragment.binding.openCamera.setVisibility(if (uri != null) 0 else 8)
                fragment.binding.uploadChooseFile.setVisibility(if (uri != null) 8 else 0)
            }
            else -> {
                val loading = result as Boolean
                MaterialImageFragment.Companion
                fragment.binding.selectAndStartButton.setVisibility(
                    if (!loading && fragment.viewModel.imageUri.value != null
                    ) 0 else 8
                )
                fragment.binding.selectAndStartLoader.setVisibility(if (!loading) 8 else 0)
            }
        }
    }
}
