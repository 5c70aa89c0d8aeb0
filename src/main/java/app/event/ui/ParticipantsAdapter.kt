package app.event.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.main.MainViewModel
import nu.veldezo.event_core.R
import ranking.ParticipantAdapter

/**
 * A list of participants owned by [viewLifecycleOwner]. A tap on a participant shows them on the
 * live map (their race's map, centred on them) when [mapView] is true, else opens their details
 * through the app's main view model.
 */
@Suppress("FunctionName")
fun ParticipantsAdapter(viewLifecycleOwner: Fragment, mapView: Boolean): ParticipantAdapter =
    ParticipantAdapter(
        viewLifecycleOwner,
        onParticipantClick = { participant ->
            if (mapView) {
                viewLifecycleOwner.findNavController().navigate(
                    R.id.action_open_event_tab,
                    bundleOf("participantId" to participant.id, "raceId" to participant.raceId),
                )
            } else {
                ViewModelProvider(viewLifecycleOwner.requireActivity())[MainViewModel::class.java].openParticipant(participant)
            }
        },
        onLoadPreviousClick = {},
        onLoadNextClick = {},
        onEmptyClick = {},
    )
