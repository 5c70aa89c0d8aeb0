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
    // The cropper's own option checks (4.6 runs them when the options are built; repeated here
    // after the caller has changed the fields).
    require(maxZoom >= 0) { "Cannot set max zoom to a number < 1" }
    require(touchRadius >= 0) { "Cannot set touch radius value to a number <= 0 " }
    require(initialCropWindowPaddingRatio >= 0 && initialCropWindowPaddingRatio < 0.5f) {
        "Cannot set initial crop window padding value to a number < 0 or >= 0.5"
    }
    require(aspectRatioX > 0) { "Cannot set aspect ratio value to a number less than or equal to 0." }
    require(aspectRatioY > 0) { "Cannot set aspect ratio value to a number less than or equal to 0." }
    require(borderLineThickness >= 0) { "Cannot set line thickness value to a number less than 0." }
    require(borderCornerThickness >= 0) { "Cannot set corner thickness value to a number less than 0." }
    require(guidelinesThickness >= 0) { "Cannot set guidelines thickness value to a number less than 0." }
    require(minCropWindowHeight >= 0) { "Cannot set min crop window height value to a number < 0 " }
    require(minCropResultWidth >= 0) { "Cannot set min crop result width value to a number < 0 " }
    require(minCropResultHeight >= 0) { "Cannot set min crop result height value to a number < 0 " }
    require(maxCropResultWidth >= minCropResultWidth) { "Cannot set max crop result width to smaller value than min crop result width" }
    require(maxCropResultHeight >= minCropResultHeight) { "Cannot set max crop result height to smaller value than min crop result height" }
    require(outputRequestWidth >= 0) { "Cannot set request width value to a number < 0 " }
    require(outputRequestHeight >= 0) { "Cannot set request height value to a number < 0 " }
    require(rotationDegrees in 0..360) { "Cannot set rotation degrees value to a number < 0 or > 360" }
}
