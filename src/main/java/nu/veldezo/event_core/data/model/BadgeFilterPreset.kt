/*
 * Defines the badge filter preset, which carries nothing but its label, R.string.event_badge by
 * default, plus a shared DEFAULT instance.
 */
package nu.veldezo.event_core.data.model

import android.os.Parcel
import android.os.Parcelable
import common.EventFilterPresetCreator
import nu.veldezo.event_core.R

class BadgeFilterPreset(label: Int = R.string.event_badge) : EventFilterPreset(label) {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val DEFAULT = BadgeFilterPreset()
        /**
         * CREATOR passes 7 to EventFilterPresetCreator, a number no other preset class here uses.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeFilterPreset> = EventFilterPresetCreator(7)
    }
}
