package app.sync2

/** The chat SDK's users service, which the app user service is built with; it calls none of it. */
class ParticipantStatus
