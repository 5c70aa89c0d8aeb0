package app.timetable

import Yf.V_2
import androidx.lifecycle.SavedStateHandle as b0_2
import app.callbacks.IndexedAction
import app.elevation.RaceElevationRepository
import app.repository.ParticipantRepository
import base.ViewModelBase
import nu.veldezo.event_core.feature.timetable.ElevationGainSlope
import nu.veldezo.event_core.global.Feature

/**
 * ViewModel that holds elevation state for the timetable chart.
 */
class ElevationViewModel(
    savedStateHandle: b0_2,
    val elevationRepository: RaceElevationRepository,
    val participantRepository: ParticipantRepository
) : ViewModelBase() {

    // Race and participant IDs from the saved state handle
    val raceId = savedStateHandle.get<Long?>("raceId")
    val participantId = savedStateHandle.get<Long?>("participantId")

    // Elevation chart state
    val _uiState = V_2.b(ElevationUiState())
    /**
     * uiState and _uiState are the same instance.
     */
    val uiState = _uiState

    // Participant-specific slope info
    val _slopeState = V_2.b(ParticipantElevationInfo(0.0, 0.0, 0.0, ElevationGainSlope.FLAT))
    /**
     * slopeState and _slopeState are the same instance.
     */
    val slopeState = _slopeState

    /** The elevation chart state; the same as [uiState]. */
    val elevationState get() = uiState

    /** The selected participant's slope info; the same as [slopeState]. */
    val selectedElevationInfo get() = slopeState

    /**
     * Runs the elevation action only if the elevation feature is enabled.
     */
    init {
        // This runs once per ViewModel instance, at construction.
        Feature.ELEVATION.applyIfEnabled(IndexedAction(28, this))
    }
}
