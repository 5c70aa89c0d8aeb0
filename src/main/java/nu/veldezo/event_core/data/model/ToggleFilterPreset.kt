/*
 * Defines the toggle filter preset, which holds only its label, R.string.managed by default, and
 * exposes a shared DEFAULT instance.
 */
package nu.veldezo.event_core.data.model

import android.os.Parcel
import android.os.Parcelable
import common.EventFilterPresetCreator
import nu.veldezo.event_core.R

class ToggleFilterPreset(label: Int = R.string.managed) : EventFilterPreset(label) {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only a constant 1 is written, and the label is left out of the parcel.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val DEFAULT = ToggleFilterPreset()
        @JvmField
        val CREATOR: Parcelable.Creator<ToggleFilterPreset> = EventFilterPresetCreator(2)
    }
}
