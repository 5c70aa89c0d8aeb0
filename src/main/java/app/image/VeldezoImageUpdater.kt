/*
 * Updates VeldezoImageFragment's views the way MaterialImageUpdater does: kind 0 applies a
 * selected image Uri, and any other kind applies the loading flag. Each branch also reads the
 * other value, so the select-and-start button shows only when there is an image and loading is
 * false.
 */
package app.image

import android.net.Uri
import nu.veldezo.sportid.image.`ImageViewModel$Type`


import nu.veldezo.sportid.image.VeldezoImageFragment

class VeldezoImageUpdater(
    private val fragment: VeldezoImageFragment,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(result: Any?): Any {
       return when (kind) {
            0 -> {
                val uri = result as Uri?
                VeldezoImageFragment.Companion
                // The same Uri feeds both backgroundImage and selectedImage, and a null clears
                // both and brings back the placeholder overlay and icon.
                fragment.binding.backgroundImage.setImageURI(uri)
                fragment.binding.placeholderOverlay.setVisibility(if (uri == null) 0 else 8)
                fragment.binding.placeholderIcon.setVisibility(if (uri == null) 0 else 8)
                fragment.binding.selectedImage.setImageURI(uri)
                fragment.binding.selectedImage.setVisibility(if (uri != null) 0 else 8)
                // Title and description switch together between the type's default texts and its
                // selected texts.
                fragment.binding.titleText.setText(if (uri == null) (fragment.type as `ImageViewModel$Type`).title else (fragment.type as `ImageViewModel$Type`).selectedTitle)
                fragment.binding.descriptionText.setText(if (uri == null) (fragment.type as `ImageViewModel$Type`).description else (fragment.type as `ImageViewModel$Type`).selectedDescription)
                fragment.binding.selectAndStartButton.setVisibility(
                    if (uri != null && fragment.viewModel.loading.value == false
                    ) 0 else 8
                )
                fragment.binding.openCamera.setVisibility(if (uri != null) 0 else 8)
                fragment.binding.uploadChooseFile.setVisibility(if (uri != null) 8 else 0)
            }
            else -> {
                val loading = result as Boolean
                VeldezoImageFragment.Companion
                fragment.binding.selectAndStartButton.setVisibility(
                    if (!loading && fragment.viewModel.imageUri.value != null
                    ) 0 else 8
                )
                // The loader is VISIBLE (0) only while loading and GONE (8) otherwise; for
                // example, loading true with an image set hides the button and shows the loader.
                fragment.binding.selectAndStartLoader.setVisibility(if (!loading) 8 else 0)
            }
        }
    }
}
