/*
 * A filter preset holding one Sport value. It parcels the sport's name as a string and exposes a
 * filter that matches just that sport.
 */
package nu.veldezo.event_core.data.model

import android.os.Parcel
import android.os.Parcelable
import app.list.model.EventFilterEntity
import common.EventFilterPresetCreator
import nu.veldezo.event_core.R

data class SportFilterPreset(val sport: Sport) : EventFilterPreset(R.string.sport) {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sport.name)
    }

    override fun toString(): String = "Sport(sport=$sport)"

    /**
     * A new EventFilterEntity is built on every read, with sport set to a one-element list.
     */
    override val filter: EventFilterEntity
        get() = EventFilterEntity(sport = listOf(sport))

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SportFilterPreset> = EventFilterPresetCreator(6)
    }
}
