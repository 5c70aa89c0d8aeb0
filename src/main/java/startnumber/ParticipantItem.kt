package startnumber

import nu.veldezo.event_core.data.model.Participant

/** The participant looked up for an entered start number. */
sealed class ParticipantItem

/** The lookup found this participant. */
class LoadedParticipantItem(val participant: Participant) : ParticipantItem()
