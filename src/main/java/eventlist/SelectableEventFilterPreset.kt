package eventlist

import nu.veldezo.event_core.data.model.EventFilterPreset

/**
 * Only the preset equal to the current selection has isSelected set to true.
 */
data class SelectableEventFilterPreset(
    val preset: EventFilterPreset, val isSelected: Boolean
) {
    /** The same item built with the flag named `selected`, as the filter lists name it. */
    constructor(preset: EventFilterPreset, selected: Boolean, @Suppress("UNUSED_PARAMETER") marker: Unit = Unit) :
        this(preset, isSelected = selected)
}
