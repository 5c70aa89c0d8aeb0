package app.list.model

import nu.veldezo.event_core.data.model.MireRia

/** The events overview as an item of the overview screen. */
data class MireRiaItem(val overview: MireRia) : ListItem()

/** The newsletter sign-up row of the overview screen. */
object NewsletterItem : ListItem()
