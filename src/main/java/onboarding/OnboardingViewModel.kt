package onboarding

import androidx.lifecycle.MutableLiveData
import nu.veldezo.event_core.data.model.OnboardingPart

/** The onboarding's view model: the part of the onboarding shown. */
interface OnboardingViewModel {
    val currentPart: MutableLiveData<OnboardingPart>
}
