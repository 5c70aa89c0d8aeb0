package nu.veldezo.event_core.feature.participant_detail

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.click.ActionClickListener
import app.click.ParticipantDetailViewModel
import app.click.ParticipantObserver
import app.timetable.ElevationViewModel
import app.util5.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import directions.MapDirections
import kotlinx.coroutines.launch
import navigation.lazyNavController
import navigation.navigateSafe
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.FragmentParticipantDetailBottomSheetBinding

/**
 * The sheet of one participant (the "participantId" argument): the header with avatar, name,
 * start number and progress, and a page for the phase of their race (before, during or after),
 * which shares this sheet's [ParticipantDetailViewModel]. The hubs open it through the global
 * action with the participant's id.
 */
@AndroidEntryPoint
class ParticipantDetailBottomSheetFragment : Hilt_ParticipantDetailBottomSheetFragment() {

    val binding by viewBinding(FragmentParticipantDetailBottomSheetBinding::bind)
    val viewModel: ParticipantDetailViewModel by viewModels()

    /** The elevation profile of the participant's race, made with the same arguments. */
    val elevationViewModel: Lazy<ElevationViewModel> = viewModels()
    val navController by lazyNavController()
    val args by navArgs<ParticipantDetailBottomSheetFragmentArgs>()

    fun viewModel(): ParticipantDetailViewModel = viewModel

    /** The view model the sheet's content is driven by (its comparison participants for the elevation chart). */
    fun mainViewModel(): ParticipantDetailViewModel = viewModel

    fun binding(): FragmentParticipantDetailBottomSheetBinding = binding

    fun args(): ParticipantDetailBottomSheetFragmentArgs = args

    /** The participant shown; only once loaded. */
    fun participant(): Participant = checkNotNull(viewModel.participant.value) { "Participant ${args.participantId} is not loaded" }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header and the page of the race phase follow the participant.
        viewModel.participant.observe(viewLifecycleOwner, ParticipantObserver(this, 0))
        viewModel.passingInfo.map { it?.participantStats }.observe(viewLifecycleOwner, ParticipantObserver(this, 1))

        // Following is offered for someone else's participant the user doesn't follow yet.
        viewModel.participant.observe(viewLifecycleOwner) { participant ->
            val followable = participant != null && !participant.isMe && !participant.isFollowing && participant.canBeFollowed != false
            binding.followButton.isVisible = followable
            if (participant != null) {
                binding.followButton.setOnClickListener(ActionClickListener(0, this, participant))
            }
        }
    }

    /** Follows [participant]; the sheet updates from the stored participant. */
    fun followParticipant(participant: Participant) {
        binding.followButton.isEnabled = false
        viewModel.viewModelScope.launch {
            viewModel.followParticipant(participant)
            if (view != null) {
                binding.followButton.isEnabled = true
            }
        }
    }

    /** Offers the live map when [participant] can be seen on it (their own GPS or GPS timing in the race). */
    fun showLiveTracking(participant: Participant) {
        val trackable = participant.gpsEnabled == true || participant.race?.hasGpsTimelines == true
        binding.liveTrackingButton.isVisible = trackable
        binding.liveTrackingButton.setOnClickListener {
            navController.navigateSafe(MapDirections(0, participant.id, participant.raceId))
        }
    }

    companion object
}
