package imageoverlay

import android.os.Bundle
import androidx.navigation.NavArgs
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType

/** The arguments of the image overlay screen (Safe Args): the screen whose overlay image it shows. */
data class ImageOverlayFragmentArgs(val type: ImageOverlayType) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageOverlayFragmentArgs {
            bundle.classLoader = ImageOverlayFragmentArgs::class.java.classLoader
            require(bundle.containsKey("type")) { "Required argument \"type\" is missing and does not have an android:defaultValue" }
            @Suppress("DEPRECATION")
            val type = bundle.getSerializable("type") as ImageOverlayType
            return ImageOverlayFragmentArgs(type)
        }
    }
}
