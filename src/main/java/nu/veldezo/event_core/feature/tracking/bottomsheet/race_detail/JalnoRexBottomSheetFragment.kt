package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import event.state.EventState
import nu.veldezo.event_core.databinding.FragmentJalnoRexBottomSheetBinding
import app.jalnorex.PoiGroupAdapter
import app.jalnorex.JalnoRexViewModel
import shared.sharedViewModels
import app.util5.viewBinding

@AndroidEntryPoint
class JalnoRexBottomSheetFragment : Hilt_JalnoRexBottomSheetFragment() {

    private val binding by viewBinding(FragmentJalnoRexBottomSheetBinding::bind)
    private val viewModel by viewModels<JalnoRexViewModel>()
    private val sharedViewModel by sharedViewModels()
    private val adapter = PoiGroupAdapter(
        itemSelected = { viewModel.onItemSelected(it) },
        groupToggled = { viewModel.onGroupToggled(it) },
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the superclass always builds a BottomSheetDialog. Forcing
        // STATE_EXPANDED opens the sheet at full height instead of its collapsed peek.
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Layout changes animate only inside these two containers, not up through the sheet's
        // parents. Both layouts must enable animateLayoutChanges, or layoutTransition is null and
        // this throws.
        binding.layoutLoading.layoutTransition.setAnimateParentHierarchy(false)
        binding.layoutAnnouncement.layoutTransition.setAnimateParentHierarchy(false)

        binding.progress.setIndicatorColor(EventState.eventColor)

        binding.recyclerViewList.adapter = adapter
        viewModel.groups.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.uiState.observe(viewLifecycleOwner) {
            // The displayedChild indexes follow the child order in the layout: 0 announcement, 1
            // loading, 2 advertisement, 3 list. Reordering the children breaks every branch.
            when (it) {
                is JalnoRexUiState.ShowMessage -> {
                    // ShowMessage carries a string resource id, while Message below carries
                    // ready-made text.
                    binding.textAnnouncement.text = getString(it.message)
                    binding.layoutLoading.displayedChild = 0
                }

                is JalnoRexUiState.Loading -> {
                    binding.layoutLoading.displayedChild = 1
                }

                is JalnoRexUiState.Message -> {
                    binding.textAnnouncement.text = it.message
                    binding.layoutLoading.displayedChild = 0
                }

                is JalnoRexUiState.ShowAdvertisement -> {
                    binding.imageAdvertisement.setImageURI(it.imageUrl)
                    binding.layoutLoading.displayedChild = 2
                }

                is JalnoRexUiState.Show -> {
                    binding.layoutLoading.displayedChild = 3
                }
            }
        }
    }
}
