package nu.veldezo.event_core.feature.selfie_action

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import com.google.android.material.bottomsheet.BottomSheetDialog

import dagger.hilt.android.AndroidEntryPoint

import app.util5.observeLast
import app.util5.viewBinding

import navigation.lazyNavController as navController

import nu.veldezo.event_core.databinding.FragmentSelfieActionBottomSheetBinding

import app.event.ui2.ActionHandler
import selfie.SelfieActionAdapter
import selfie.SelfieActionBottomSheetFragmentArgs
import nu.veldezo.event_core.feature.selfie_action.SelfieActionViewModel

@AndroidEntryPoint
class SelfieActionBottomSheetFragment : Hilt_SelfieActionBottomSheetFragment() {

    private val binding by viewBinding(FragmentSelfieActionBottomSheetBinding::bind)
    val viewModel by viewModels<SelfieActionViewModel>()
    val navController by navController()
    val args by navArgs<SelfieActionBottomSheetFragmentArgs>()

    /** The sheet's selfie (its arguments), as the remove confirmation reads it. */
    val sharedViewModel: Lazy<selfie.SelfieIdParams> = lazy { args }

    /** The sheet's view model, which removes the selfie when the remove confirmation is accepted. */
    val viewModelLazy: Lazy<SelfieActionViewModel> = lazy { viewModel }

    private val adapter = SelfieActionAdapter { selfieAction ->
        ActionHandler(28, this).invoke(selfieAction)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // skipCollapsed makes a downward drag dismiss the sheet instead of stopping at the
            // collapsed height.
            behavior.skipCollapsed = true
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setSelfie(args.imageUrl, args.selfieId)

        // Every constant is shown, so adding an action to SelfieAction adds a row here.
        adapter.setItems(SelfieAction.values().toList())

        binding.recycler.adapter = adapter

        // The selfie made ready to share goes to the share sheet and the sheet closes; a completed delete closes it too.
        viewModel.bibLiveData.observeLast(viewLifecycleOwner) {
            startActivity(selfieShareIntent(it))
            navController.navigateUp()
        }

        viewModel.deleteSuccess.observeLast(viewLifecycleOwner) {
            navController.navigateUp()
        }
    }
}
