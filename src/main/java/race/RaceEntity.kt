package race

import nu.veldezo.event_core.data.model.PassingTriggerType

/** The part of a race row that is updated alone: how passings of the race are triggered. */
data class RaceEntity(
    val id: Long,
    val triggerType: PassingTriggerType,
)
