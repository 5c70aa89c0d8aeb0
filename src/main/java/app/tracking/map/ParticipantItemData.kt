package app.tracking.map

/** What a participant row of the map list shows: the participant's latest passing and progress. */
typealias ParticipantItemData = ParticipantPassingInfo
