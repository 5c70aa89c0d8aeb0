/*
 * Defines the label filter preset, which holds only its label, R.string.event_label by default,
 * and exposes a shared DEFAULT instance.
 */
package nu.veldezo.event_core.data.model

import android.os.Parcel
import android.os.Parcelable
import common.EventFilterPresetCreator
import nu.veldezo.event_core.R

class LabelFilterPreset(label: Int = R.string.event_label) : EventFilterPreset(label) {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val DEFAULT = LabelFilterPreset()
        /**
         * CREATOR passes 8 to EventFilterPresetCreator, and each preset class here uses its own
         * number.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LabelFilterPreset> = EventFilterPresetCreator(8)
    }
}
