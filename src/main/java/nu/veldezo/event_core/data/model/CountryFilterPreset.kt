/*
 * A filter preset holding one country string. It writes that string to a parcel and, through
 * CountryInfoFactory, turns it into an EventFilterEntity for filtering.
 */
package nu.veldezo.event_core.data.model

import android.os.Parcel
import android.os.Parcelable
import app.list.model.EventFilterEntity
import common.EventFilterPresetCreator
import countries.CountryInfoFactory
import nu.veldezo.event_core.R

/**
 * The label is fixed to R.string.country, so the data class's equals and hashCode depend on
 * country alone.
 */
data class CountryFilterPreset(val country: String) : EventFilterPreset(R.string.country) {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(country)
    }

    override fun toString(): String = "Country(country=$country)"

    /**
     * A new EventFilterEntity is built on every read, with country as the only field set.
     */
    override val filter: EventFilterEntity
        get() = EventFilterEntity(country = CountryInfoFactory.get(country))

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryFilterPreset> = EventFilterPresetCreator(1)
    }
}
