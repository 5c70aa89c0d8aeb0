package app.dispatch

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.feature.onboarding.create_profile.OnboardingCreateProfileViewModel
import kotlin.coroutines.Continuation

/**
 * A view model's suspending work, launched in its scope; then runs onDone. kind picks the work
 * and the type viewModel must have.
 */
class SuspendingTask(
    private val viewModel: Any?,
    private val onDone: () -> Any?,
    private val completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // Creates the anonymous profile by marking the onboarding's second part on the
            // settings. The follow-up runs only when that succeeded.
            6 -> {
                val model = viewModel as OnboardingCreateProfileViewModel
                val result = runCatching {
                    model.settingsRepository.updateAnonymousSettings(mapOf("onboarding" to OnboardingPart.Second))
                }
                model.profileCreated.value = result.isSuccess
                if (result.isSuccess) {
                    onDone()
                }
            }
            // Deletes the profile (the edit-profile screen's delete button). Loading shows while it
            // runs; a failure shows the general error, a success runs the follow-up (closing the screen).
            2 -> {
                val model = viewModel as editprofile.ShopProductRepository
                model.loading.value = true
                val result = model.profileRepository.deleteProfile()
                model.loading.value = false
                if (result.status == nu.veldezo.shared.data.network.Status.SUCCESS) {
                    onDone()
                } else {
                    model.errorMessage.value = nu.veldezo.event_core.R.string.error_general
                }
            }
            else -> throw IllegalArgumentException("unknown task $kind")
        }
    }
}
