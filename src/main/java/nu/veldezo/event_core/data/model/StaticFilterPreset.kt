/*
 * Defines the static filter preset, a label-only preset with R.string.single as the default label
 * and a shared DEFAULT instance.
 */
package nu.veldezo.event_core.data.model

import android.os.Parcel
import android.os.Parcelable
import common.EventFilterPresetCreator
import nu.veldezo.event_core.R

class StaticFilterPreset(label: Int = R.string.single) : EventFilterPreset(label) {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val DEFAULT = StaticFilterPreset()
        /**
         * CREATOR passes 3 to EventFilterPresetCreator, a number unique among these preset
         * classes.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StaticFilterPreset> = EventFilterPresetCreator(3)
    }
}
