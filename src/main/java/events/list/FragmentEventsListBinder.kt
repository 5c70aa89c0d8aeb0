/*
 * Exposes FragmentEventsListBinding's bind function as a reusable view-to-binding factory.
 */
package events.list

import nu.veldezo.event_core.databinding.FragmentEventsListBinding

object FragmentEventsListBinder {

    val BINDING_FACTORY = FragmentEventsListBinding::bind
}
