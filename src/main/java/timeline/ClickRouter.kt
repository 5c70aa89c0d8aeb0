/*
 * Routes a click payload to the adapter's handlers, with the type fixed at construction deciding
 * how the payload is read. Types 0, 2, 3, 6, 10 and any unlisted value expect an Int position
 * resolved through getItem. Type 1 expects a position that holds a ListUpdate.ParticipantStarted,
 * types 4, 5, 8 and 9 expect a Sponsor, and type 7 expects a ListShortcut.
 */
package timeline

import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Sponsor

class ClickRouter(val adapter: TimelineAdapter2, val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // A payload of the wrong kind for this type fails at the cast with
                // ClassCastException.
                val position = p1 as Int
                adapter.onProfileClick(adapter.getItem(position))
            }
            1 -> {
                val position = p1 as Int
                // Only this branch calls onParticipantClick, and any other item class at that
                // position throws here.
                val item = adapter.getItem(position) as ListUpdate.ParticipantStarted
                adapter.onParticipantClick(item)
            }
            2 -> {
                val position = p1 as Int
                adapter.onProfileClick(adapter.getItem(position))
            }
            3 -> {
                val position = p1 as Int
                adapter.onProfileClick(adapter.getItem(position))
            }
            4 -> {
                // Object payloads go straight to onProfileClick without an adapter lookup.
                val sponsor = p1 as Sponsor
                adapter.onProfileClick(sponsor)
            }
            5 -> {
                val sponsor = p1 as Sponsor
                adapter.onProfileClick(sponsor)
            }
            6 -> {
                val position = p1 as Int
                adapter.onProfileClick(adapter.getItem(position))
            }
            7 -> {
                val shortcut = p1 as ListShortcut
                adapter.onProfileClick(shortcut)
            }
            8 -> {
                val sponsor = p1 as Sponsor
                adapter.onProfileClick(sponsor)
            }
            9 -> {
                val sponsor = p1 as Sponsor
                adapter.onProfileClick(sponsor)
            }
            10 -> {
                val position = p1 as Int
                adapter.onProfileClick(adapter.getItem(position))
            }
            else -> {
                val position = p1 as Int
                adapter.onProfileClick(adapter.getItem(position))
            }
        }
    }
}
