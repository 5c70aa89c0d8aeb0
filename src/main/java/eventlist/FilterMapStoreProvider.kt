/*
 * Gives each view-model lookup its input by index: the activity's store, creation extras or
 * factory, with any other index returning the fragment itself.
 */
package eventlist

import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment

class FilterMapStoreProvider(val fragment: EventsFilterMapFragment, val index: Int) : () -> Any {

    override fun invoke(): Any {
        return when (index) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }
}
