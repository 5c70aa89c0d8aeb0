/*
 * A singleton preset for events dated from the start of today in the device's zone, sorted
 * ascending by date_from. It writes nothing to a parcel, and unparcelling returns the same object.
 */
package nu.veldezo.event_core.data.model

import android.os.Parcel
import android.os.Parcelable
import app.list.model.EventFilterEntity
import java.time.LocalDate
import java.time.ZoneId
import nu.veldezo.event_core.R

/** The events that have not started yet, soonest first. */
object UpcomingFilterPreset : EventFilterPreset(R.string.filter_upcoming) {

    /**
     * A getter rather than a stored value, so the date is worked out on each read and moves on
     * after midnight.
     */
    override val filter: EventFilterEntity
        get() = EventFilterEntity(
            dateAfter = LocalDate.now().atStartOfDay(ZoneId.systemDefault()),
            sortBy = listOf("date_from"),
            sortDesc = false,
        )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    @JvmField
    val CREATOR: Parcelable.Creator<UpcomingFilterPreset> = object : Parcelable.Creator<UpcomingFilterPreset> {
        // Nothing was written, so nothing is read; the singleton comes back.
        override fun createFromParcel(source: Parcel): UpcomingFilterPreset = UpcomingFilterPreset
        override fun newArray(size: Int): Array<UpcomingFilterPreset?> = arrayOfNulls(size)
    }
}
