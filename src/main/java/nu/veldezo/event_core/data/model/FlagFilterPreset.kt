/*
 * Defines the flag filter preset, a label-only preset with R.string.event_flag as the default
 * label and a shared DEFAULT instance.
 */
package nu.veldezo.event_core.data.model

import android.os.Parcel
import android.os.Parcelable
import common.EventFilterPresetCreator
import nu.veldezo.event_core.R

class FlagFilterPreset(label: Int = R.string.event_flag) : EventFilterPreset(label) {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parcel receives a constant 1 and never the label.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val DEFAULT = FlagFilterPreset()
        @JvmField
        val CREATOR: Parcelable.Creator<FlagFilterPreset> = EventFilterPresetCreator(4)
    }
}
