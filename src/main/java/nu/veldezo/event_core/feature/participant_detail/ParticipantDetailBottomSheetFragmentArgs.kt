/*
 * Carries the participant id between the navigation graph and the participant detail sheet as a
 * Bundle entry under "participantId". toBundle and fromBundle must use the same key.
 */
package nu.veldezo.event_core.feature.participant_detail

import android.os.Bundle
import androidx.navigation.NavArgs

/** The participant detail sheet's navigation arguments: the participant it shows. */
data class ParticipantDetailBottomSheetFragmentArgs(val participantId: Long) : NavArgs {
    fun toBundle() = Bundle().apply { putLong("participantId", participantId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParticipantDetailBottomSheetFragmentArgs {
            bundle.classLoader = ParticipantDetailBottomSheetFragmentArgs::class.java.classLoader
            // A missing key fails here with IllegalArgumentException. Without this check, getLong
            // would quietly return 0.
            require(bundle.containsKey("participantId")) { "Required argument \"participantId\" is missing and does not have an android:defaultValue" }
            return ParticipantDetailBottomSheetFragmentArgs(bundle.getLong("participantId"))
        }
    }
}
