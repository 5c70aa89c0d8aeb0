/*
 * Navigation directions for the action from the timeline to the selfie bottom sheet, carrying an
 * image URL and a selfie id.
 */
package timeline

import android.os.Bundle
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

public data class ActionTimelineToSelfieActionBottomSheet(
  public val imageUrl: String,
  public val selfieId: Long,
) : NavDirections {
  override public val actionId: Int
    get() = R.id.action_timeline_to_selfieActionBottomSheet

  /**
   * A new Bundle is built on every read, holding both fields under the keys imageUrl and selfieId.
   */
  override public val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("imageUrl", this.imageUrl)
      result.putLong("selfieId", this.selfieId)
      return result
    }

  override public fun toString(): String =
    "ActionTimelineToSelfieActionBottomSheetFragment(imageUrl=" + imageUrl + ", selfieId=" + selfieId + ")"
}
