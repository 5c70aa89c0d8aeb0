package app.click

/** The participant detail's mappings of its live data, by kind (see [ParticipantDetailFunction]). */
typealias ParticipantDetailMapper = ParticipantDetailFunction
