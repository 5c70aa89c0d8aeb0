/*
 * Turns a clicked adapter position into a listener call: kind 0 treats the item at that position
 * as a PoiGroup, and any other kind treats it as a Poi. The item is then forwarded to the matching
 * listener on the adapter.
 */
package app.jalnorex

import app.list.model.ItemWrapper
import nu.veldezo.event_core.data.model.Poi

class PoiClickHandler(
    private val adapter: PoiGroupAdapter,
    private val kind: Int,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        when (this.kind) {
            0 -> {
                // PoiGroup click
                val wrapper = adapter.p(position) as ItemWrapper<*>
                val group = wrapper.item as PoiGroup
                adapter.groupClickListener.invoke(group)
            }
            else -> {
                // Poi click
                val wrapper = adapter.p(position) as ItemWrapper<*>
                val poi = wrapper.item as Poi
                adapter.poiClickListener.invoke(poi)
            }
        }
    }
}
