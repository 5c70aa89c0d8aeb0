/*
 * Sets up the page shown before a participant starts: it shows the live tracking button only when
 * the feature flag is on, hosts a Compose profile card, and updates views from a view model scoped
 * to the parent fragment. Because of that scope, the fragment must sit inside a parent fragment,
 * and it shares one view model instance with that parent.
 */
package nu.veldezo.event_core.feature.participant_detail.before

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.util5.viewBinding
import extensions.fragmentValueLazy
import nu.veldezo.event_core.databinding.ParticipantDetailBeforeBinding
import nu.veldezo.event_core.global.Feature
import app.click.ParticipantDetailViewModel
import participantdetail.before.ParticipantDetailBeforeObserver

@AndroidEntryPoint
class ParticipantDetailBeforeFragment : Hilt_ParticipantDetailBeforeFragment() {

    val binding by viewBinding(ParticipantDetailBeforeBinding::bind)
    /**
     * The view model is created on first read of viewModel, which delegates to this lazy.
     */
    internal val viewModelLazy = viewModels<ParticipantDetailViewModel>({ requireParentFragment() })
    val viewModel by viewModelLazy

    private val fragmentArguments by fragmentValueLazy()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Show live tracking button based on feature flag
        binding.buttonParticipantLive.isVisible = Feature.LIVE_TRACKING.isEnabled

        /**
         *  Complete my profile card
         */
        binding.participantCompleteProfile.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.participantCompleteProfile.setContent {
            CompleteProfileCard()
        }

        // The countdown to the participant's start and their sport
        viewModel.participant.observe(viewLifecycleOwner, ParticipantDetailBeforeObserver(this, 1))

        // The card shows whenever the participant, their user info or its userputId is null, so it
        // also shows before a participant is loaded.
        viewModel.participantState.observe(viewLifecycleOwner) { participant ->
            binding.participantCompleteProfile.isVisible = participant?.userInfo?.userputId == null
        }
    }

    companion object
}
