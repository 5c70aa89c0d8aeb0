package common

import android.os.Parcel
import android.os.Parcelable
import nu.veldezo.event_core.data.model.AnyFilterPreset
import nu.veldezo.event_core.data.model.BadgeFilterPreset
import nu.veldezo.event_core.data.model.CountryFilterPreset
import nu.veldezo.event_core.data.model.FlagFilterPreset
import nu.veldezo.event_core.data.model.LabelFilterPreset
import nu.veldezo.event_core.data.model.MarkerFilterPreset
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.SportFilterPreset
import nu.veldezo.event_core.data.model.StaticFilterPreset
import nu.veldezo.event_core.data.model.ToggleFilterPreset

/**
 * Reads the filter presets back from a parcel, one kind per preset class: 0 any, 1 country, 2 toggle,
 * 3 static, 4 flag, 5 marker, 6 sport, 7 badge, 8 label. The label-only presets wrote a marker int and
 * come back as their default; country and sport wrote their value.
 */
@Suppress("UNCHECKED_CAST")
class EventFilterPresetCreator<T>(private val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        1 -> CountryFilterPreset(parcel.readString()!!)
        6 -> SportFilterPreset(Sport.valueOf(parcel.readString()!!))
        else -> {
            parcel.readInt()
            when (kind) {
                0 -> AnyFilterPreset.DEFAULT
                2 -> ToggleFilterPreset.DEFAULT
                3 -> StaticFilterPreset.DEFAULT
                4 -> FlagFilterPreset.DEFAULT
                5 -> MarkerFilterPreset.DEFAULT
                7 -> BadgeFilterPreset.DEFAULT
                else -> LabelFilterPreset.DEFAULT
            }
        }
    } as T

    override fun newArray(size: Int): Array<T?> = when (kind) {
        0 -> arrayOfNulls<AnyFilterPreset>(size)
        1 -> arrayOfNulls<CountryFilterPreset>(size)
        2 -> arrayOfNulls<ToggleFilterPreset>(size)
        3 -> arrayOfNulls<StaticFilterPreset>(size)
        4 -> arrayOfNulls<FlagFilterPreset>(size)
        5 -> arrayOfNulls<MarkerFilterPreset>(size)
        6 -> arrayOfNulls<SportFilterPreset>(size)
        7 -> arrayOfNulls<BadgeFilterPreset>(size)
        else -> arrayOfNulls<LabelFilterPreset>(size)
    } as Array<T?>
}
