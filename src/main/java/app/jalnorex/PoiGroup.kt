/*
 * Holds one icon, name and list of wrapped pois; its generated equality is what group toggling
 * compares.
 */
package app.jalnorex

import app.list.model.ItemWrapper
import nu.veldezo.event_core.data.model.Icon
import nu.veldezo.event_core.data.model.Poi

data class PoiGroup(
    val icon: Icon,
    val name: String,
    val pois: List<ItemWrapper<Poi>>,
)
