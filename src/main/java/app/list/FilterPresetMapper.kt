package app.list

import app.list.model.EventFilterEntity
import eventlist.SelectableEventFilterPreset
import nu.veldezo.event_core.data.model.EventFilterPreset

/**
 * Maps the filter presets, combined with the selected preset and the saved filter, to the preset
 * chips of the events list, the selected one marked. [index] names the combination mapped.
 */
class FilterPresetMapper(private val index: Int) : (Triple<EventFilterPreset?, List<EventFilterPreset>?, EventFilterEntity?>) -> List<SelectableEventFilterPreset> {
    override fun invoke(value: Triple<EventFilterPreset?, List<EventFilterPreset>?, EventFilterEntity?>): List<SelectableEventFilterPreset> {
        val (selected, presets, _) = value
        return presets.orEmpty().map { SelectableEventFilterPreset(it, it == selected) }
    }
}
