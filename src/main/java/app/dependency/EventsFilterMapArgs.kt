/*
 * Describes navigation to the events filter map. The preset, a focus flag and a fixed event id of
 * -1 go into the argument bundle. toString reports the same fixed id.
 */
package app.dependency

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.EventFilterPreset
import java.io.Serializable

data class EventsFilterMapArgs(
  val filterPreset: EventFilterPreset?,
  val requestFocus: Boolean,
) : NavDirections {
  override val actionId: Int
    get() = R.id.to_events_filter_map

  override val arguments: Bundle
    get() = Bundle().apply {
      // The preset is stored by whichever interface its class implements. If it implements
      // neither, no filterPreset key is written and nothing is thrown, unlike ImageOverlayArgs.
      if (Parcelable::class.java.isAssignableFrom(EventFilterPreset::class.java)) {
        // A null preset is stored as a null value under the key, not left out.
        putParcelable("filterPreset", filterPreset)
      } else if (Serializable::class.java.isAssignableFrom(EventFilterPreset::class.java)) {
        putSerializable("filterPreset", filterPreset as Serializable?)
      }

      putLong("eventId", -1L)
      putBoolean("requestFocus", requestFocus)
    }

  // The event id is always -1 but still takes part in the hash.
  override fun hashCode(): Int {
    var result = filterPreset?.hashCode() ?: 0
    result = result * 31 + (-1L).hashCode()
    return result * 31 + requestFocus.hashCode()
  }

  override fun toString(): String =
    "ActionGlobalEventsFilterMapFragment(filterPreset=$filterPreset, eventId=-1, requestFocus=$requestFocus)"

}
