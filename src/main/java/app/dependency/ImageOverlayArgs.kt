/*
 * Describes navigation to the image overlay screen, putting the overlay type into the argument
 * bundle under the key type.
 */
package app.dependency

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType
import java.io.Serializable

data class ImageOverlayArgs(val type: ImageOverlayType) : NavDirections {
  override val actionId: Int
    get() = R.id.to_image_overlay

  override val arguments: Bundle
    get() = Bundle().apply {
      // Parcelable wins when the class implements both. An enum always takes the Serializable
      // branch, so reading arguments throws only for a class implementing neither.
      if (Parcelable::class.java.isAssignableFrom(ImageOverlayType::class.java)) {
        putParcelable("type", type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ImageOverlayType::class.java)) {
        putSerializable("type", type)
      } else {
        throw UnsupportedOperationException(ImageOverlayType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
    }

  override fun toString(): String = "ActionGlobalImageOverlayFragment(type=$type)"

}
