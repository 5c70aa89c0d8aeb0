package request

import coil3.Extras
import coil3.request.allowConversionToBitmap
import coil3.request.allowHardware
import coil3.request.transformations
import coil3.transform.Transformation

/** Request extras of Coil. */
object RequestExtras {
    val allowHardware: Extras.Key<Boolean> = Extras.Key.allowHardware
}

object ImageExtras {
    /** Whether the image may become a bitmap, which transformations need. */
    val transformationsEnabled: Extras.Key<Boolean> = Extras.Key.allowConversionToBitmap

    fun applyTransformation(builder: ImageRequestBuilder, transformation: Transformation) {
        builder.coilBuilder().transformations(transformation)
    }
}
