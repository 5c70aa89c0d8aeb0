package app.list.model

import nu.veldezo.event_core.data.model.ListUpdate

/**
 * The timeline update that invites to the support chat; it carries no data.
 */
object ChatRepository : ListUpdate
