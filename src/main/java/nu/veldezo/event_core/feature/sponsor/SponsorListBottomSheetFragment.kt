/*
 * Bottom sheet that lists sponsors grouped by category. It opens fully expanded, logs a
 * partners_view event, and sends the category list from SponsorListViewModel into a
 * SponsorAdapter. Tapping a sponsor opens its website through openExternalLinkInBrowser. The view
 * model is scoped to the grandparent fragment when one exists, so the sheet shares that fragment's
 * instance.
 */
package nu.veldezo.event_core.feature.sponsor

import client.plugin.AnalyticsEvent
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.databinding.FragmentSponsorListBottomSheetBinding
import sponsor.SponsorAdapter
import sponsor.SponsorListViewModel
import event.state.EventState
import analytics.AnalyticsParams
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.data.model.SponsorCategory
import app.util5.viewBinding

@AndroidEntryPoint
class SponsorListBottomSheetFragment : Hilt_SponsorListBottomSheetFragment() {

    internal val binding by viewBinding(FragmentSponsorListBottomSheetBinding::bind)
    /**
     * If there is no parent or no grandparent, the owner falls back to the sheet itself, so the
     * view model lives only as long as the sheet does.
     */
    internal val viewModel by viewModels<SponsorListViewModel>({ parentFragment?.parentFragment ?: this })

    /**
     * Created with the fragment, before any view exists. It is attached to the recycler in
     * onViewCreated.
     */
    internal val adapter = SponsorAdapter(::onSponsorClickListener)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).behavior.apply {
                // Opens at full height. Dragging it down closes it rather than collapsing it.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.analytics.track(AnalyticsEvent("partners_view", AnalyticsParams()))

        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        binding.loading.indeterminateTintList = EventState.getEventColorStateList()

        binding.sponsorsRecycler.adapter = adapter

        viewModel.categories.observe(viewLifecycleOwner, ::showSponsorCategories)
    }

    private fun showSponsorCategories(categories: List<SponsorCategory>) {
        // Each emission replaces the adapter's whole item set.
        adapter.items = categories
    }

    private fun onSponsorClickListener(sponsor: Sponsor) {
        sponsor.website.openExternalLinkInBrowser(requireContext())
    }
}
