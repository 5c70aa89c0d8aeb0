package nu.veldezo.event_core.data.model

import android.os.Parcelable
import androidx.annotation.StringRes
import app.list.model.EventFilterEntity

/**
 * A ready-made choice of the events overview filter, shown under [label].
 */
abstract class EventFilterPreset(@StringRes val label: Int) : Parcelable {

    /** The event filter this preset applies; none unless the preset narrows the events. */
    open val filter: EventFilterEntity
        get() = EventFilterEntity()

    companion object {
        /** The preset the overview opens with: every event. */
        @JvmField
        val DEFAULT: EventFilterPreset = AnyFilterPreset.DEFAULT

        /** The presets offered in the overview, in the order of ModelTypeAdapters. */
        @JvmStatic
        fun defaultPresets(): List<EventFilterPreset> = listOf(
            AnyFilterPreset.DEFAULT,
            MarkerFilterPreset.DEFAULT,
            LabelFilterPreset.DEFAULT,
            StaticFilterPreset.DEFAULT,
            FlagFilterPreset.DEFAULT,
            BadgeFilterPreset.DEFAULT,
            ToggleFilterPreset.DEFAULT,
        )
    }
}
