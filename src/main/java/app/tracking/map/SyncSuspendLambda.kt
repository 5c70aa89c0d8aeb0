package app.tracking.map

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyViewModel
import kotlin.coroutines.Continuation

/**
 * Merged suspend blocks, picked by kind. 17: the privacy page's "next" with the profile kept
 * private: the profile is marked private; without a pin code yet, the pin code setup comes next
 * ([second]), otherwise the next page ([third]).
 */
class SyncSuspendLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            17 -> {
                val viewModel = first as ProfileSetupPrivacyViewModel
                val showPincodeSetup = second as () -> Any?
                val showNextPage = third as () -> Any?
                val profile = viewModel.profileRepository.fetchLocalProfiles()
                viewModel.profileRepository.updateProfile(mapOf("is_private" to true))
                if (profile?.pincode.isNullOrEmpty()) showPincodeSetup() else showNextPage()
            }
            else -> throw IllegalArgumentException("No suspend block of kind $kind")
        }
    }
}
