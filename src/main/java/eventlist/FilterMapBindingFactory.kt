/*
 * Returns the generated binding's bind function as a reusable factory.
 */
package eventlist

import android.view.View
import nu.veldezo.event_core.databinding.FragmentEventsFilterMapBinding

fun bindingFactory(): (View) -> FragmentEventsFilterMapBinding {
    return FragmentEventsFilterMapBinding::bind
}
