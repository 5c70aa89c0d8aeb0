/*
 * Defines the marker filter preset, which holds only its label, R.string.event_marker by default,
 * and exposes a shared DEFAULT instance.
 */
package nu.veldezo.event_core.data.model

import android.os.Parcel
import android.os.Parcelable
import common.EventFilterPresetCreator
import nu.veldezo.event_core.R

class MarkerFilterPreset(label: Int = R.string.event_marker) : EventFilterPreset(label) {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes just a constant 1, so no instance state reaches the parcel.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val DEFAULT = MarkerFilterPreset()
        @JvmField
        val CREATOR: Parcelable.Creator<MarkerFilterPreset> = EventFilterPresetCreator(5)
    }
}
