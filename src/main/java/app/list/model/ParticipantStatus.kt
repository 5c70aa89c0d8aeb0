package app.list.model

import nu.veldezo.event_core.data.model.ListUpdate

/**
 * The timeline update that invites to sign up for the paid tracking features; it carries no data.
 */
object ParticipantStatus : ListUpdate
