/*
 * A preset with no data of its own, labelled R.string.on by default. It has one shared DEFAULT
 * instance and a CREATOR for reading it back from a parcel.
 */
package nu.veldezo.event_core.data.model

import android.os.Parcel
import android.os.Parcelable
import common.EventFilterPresetCreator
import nu.veldezo.event_core.R

class AnyFilterPreset(label: Int = R.string.on) : EventFilterPreset(label) {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only a constant 1 goes into the parcel, and the label is never written.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val DEFAULT = AnyFilterPreset()
        @JvmField
        val CREATOR: Parcelable.Creator<AnyFilterPreset> = EventFilterPresetCreator(0)
    }
}
