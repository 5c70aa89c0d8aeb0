package eventlist

import nu.veldezo.event_core.data.model.EventFilterPreset

/**
 * Only the preset equal to the current selection has isSelected set to true.
 */
data class SelectableEventFilterPreset(
    val preset: EventFilterPreset, val isSelected: Boolean
)
