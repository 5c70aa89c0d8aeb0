package entity

import nu.veldezo.event_core.data.model.Participant

/** The participant as its table row: the participant table stores the model itself. */
fun Participant.toEntity(): Participant = this
