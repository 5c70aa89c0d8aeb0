/*
 * Shows the program as a list in a bottom sheet backed by ProgramViewModel, and sends item clicks
 * back to the model's onItemClicked. A spinner is visible until the program LiveData first emits,
 * and every emission replaces the adapter's list.
 */
package nu.veldezo.event_core.feature.program

import client.plugin.AnalyticsEvent
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.util5.viewBinding
import nu.veldezo.event_core.databinding.FragmentProgramBottomSheetBinding
import programs.ProgramAdapter
import navigation.lazyNavController
import theme.eventColorStateList
import analytics.AnalyticsParams as EventProperties

@AndroidEntryPoint
class ProgramBottomSheetFragment : Hilt_ProgramBottomSheetFragment() {

    private val binding by viewBinding(FragmentProgramBottomSheetBinding::bind) { }

    private val viewModel: ProgramViewModel by viewModels()
    private val navController by lazyNavController()

    /**
     * Created with the fragment, so the adapter outlives each view and must be detached when its
     * view is destroyed.
     */
    private val adapter = ProgramAdapter(this) { item -> viewModel.onItemClicked(item) }

    /**
     * Dragging down hides the sheet instead of collapsing it, and the opening state stays at the
     * dialog's default.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.skipCollapsed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.analytics.tracker.track(AnalyticsEvent("program_view", EventProperties()))

        // Keep layout changes from animating the parent hierarchy
        binding.layoutContent.layoutTransition.setAnimateParentHierarchy(false)

        binding.progress.indeterminateTintList = eventColorStateList()

        val recyclerItems = binding.recyclerItems
        recyclerItems.adapter = adapter
        // Clearing the adapter when the view's lifecycle ends keeps the adapter, which the
        // fragment keeps, from holding on to the destroyed RecyclerView.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                recyclerItems.adapter = null
            }
        })

        // Every emission of the program hands the full item list to the adapter.
        viewModel.program.observe(viewLifecycleOwner) { items -> adapter.submitList(items) }
        // The program is there: the spinner gives way to it.
        viewModel.program.observe(viewLifecycleOwner) { binding.progress.visibility = View.GONE }
    }
}
