package app.crop

import android.net.Uri
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

/** The cropper's result, as the crop launchers receive it under CROP_IMAGE_EXTRA_RESULT. */
typealias CroppedImage = CropImage.ActivityResult

/** Where the cropped picture was written. */
val CropImageView.CropResult.uri: Uri?
    get() = uriContent

// The cropper's options under the short names the avatar screens set them by.

/** Whether the crop window keeps its aspect ratio. */
var CropImageOptions.m: Boolean
    get() = fixAspectRatio
    set(value) { fixAspectRatio = value }

/** The aspect ratio's width part. */
var CropImageOptions.n: Int
    get() = aspectRatioX
    set(value) { aspectRatioX = value }

/** The aspect ratio's height part. */
var CropImageOptions.o: Int
    get() = aspectRatioY
    set(value) { aspectRatioY = value }

/** The JPEG quality of the cropped picture. */
var CropImageOptions.I: Int
    get() = outputCompressQuality
    set(value) { outputCompressQuality = value }

/** Whether the user may rotate the picture. */
var CropImageOptions.P: Boolean
    get() = allowRotation
    set(value) { allowRotation = value }

/** Whether the user may flip the picture. */
var CropImageOptions.Q: Boolean
    get() = allowFlipping
    set(value) { allowFlipping = value }

/** Whether rotating counter-clockwise is offered as well. */
var CropImageOptions.R: Boolean
    get() = allowCounterRotation
    set(value) { allowCounterRotation = value }

/** Checks the options before the cropper starts; throws on an invalid combination. */
fun CropImageOptions.b() {
    require(maxZoom >= 0) { "Cannot set max zoom to a number < 1" }
    require(aspectRatioX > 0 && aspectRatioY > 0) { "Cannot set aspect ratio value to a number less than or equal to 0." }
    require(outputCompressQuality in 0..100) { "Cannot set output compress quality outside 0 to 100." }
}
