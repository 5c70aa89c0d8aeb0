package callbacks

import app.main.MainActivityObserver
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.feature.main.MainActivity

/** Hands the onboarding part due for the selected event to the main screen, which opens it. */
class ActivityCallback(private val activity: MainActivity) : (OnboardingPart) -> Unit {
    override fun invoke(part: OnboardingPart) {
        MainActivityObserver(activity, 5).invoke(part)
    }
}
