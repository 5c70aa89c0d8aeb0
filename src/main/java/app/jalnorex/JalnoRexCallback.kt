/*
 * Handles four kinds of events for a JalnoRexBottomSheetFragment, and kind, fixed at construction,
 * picks the branch: loading visibility, the adapter list, group selection toggles or poi picks.
 * Each branch casts input to the type it expects, so passing the wrong type for a kind throws
 * ClassCastException.
 */
package app.jalnorex

import android.view.View
import app.list.model.ItemWrapper
import com.google.android.gms.internal.measurement.F1_2
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.JalnoRexBottomSheetFragment

class JalnoRexCallback(
    private val fragment: JalnoRexBottomSheetFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                // loading state: the indicator is shown instead of the content
                val expanded = input as Boolean
                fragment.binding.loadingIndicator.visibility = if (expanded) View.VISIBLE else View.GONE
                fragment.binding.contentView.visibility = if (expanded) View.GONE else View.VISIBLE
            }

            1 -> {
                // adapter items: every selected group is followed by its pois
                val pois = input as List<ItemWrapper<*>>
                // Example: with group A (selected, two pois) and group B (not selected), the
                // submitted list is A, A's first poi, A's second poi, B.
                fragment.adapter.submitList(
                    buildList<ItemWrapper<*>> {
                        for (item in pois) {
                            add(item)
                            if (item.selected) {
                                addAll((item.item as PoiGroup).pois)
                            }
                        }
                    })
            }

            2 -> {
                // group click: toggles the group's selection
                val group = input as PoiGroup
                val selectedGroups = fragment.viewModel.selectedGroups
                // Works on a copy, so the current value is replaced rather than mutated in place.
                val currentList = selectedGroups.value.toMutableList()
                if (!currentList.isEmpty()) {
                    for (next in currentList) {
                        if (next == group) {
                            // Returning right after the removal stops the loop from continuing
                            // over a list that was just changed. Equality here is PoiGroup's
                            // data-class equality over icon, name and pois.
                            currentList.remove(group)
                            selectedGroups.value = currentList
                            return
                        }
                    }
                }
                currentList.add(group)
                selectedGroups.value = currentList
            }

            else -> {
                // poi click: passes the poi to the parent and closes this sheet
                val poi = input as Poi
                // The result is handed to the parent fragment manager before the sheet is
                // dismissed.
                val bundle = F1_2.i(Pair("key_selected_poi", poi))
                fragment.getParentFragmentManager().setFragmentResult("request_selected_poi", bundle)
                fragment.dismiss()
            }
        }
    }
}
