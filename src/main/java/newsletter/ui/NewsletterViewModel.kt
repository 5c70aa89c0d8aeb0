package newsletter.ui

import analytics.AnalyticsParams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.SavedStateHandle
import base.ViewModelBase
import client.plugin.AnalyticsEvent
import androidx.lifecycle.distinctUntilChanged as distinct
import app.repository.ProfileRepository

class NewsletterViewModel(
    handle: SavedStateHandle,
    val profileRepository: ProfileRepository,
    val analytics: SenderWrapper,
) : ViewModelBase() {
    /**
     * This block comes before the property at 284, so a bad argument throws before the repository
     * is asked for the profile.
     */
    init {
        // The arguments may be absent, but a present one must not be null
        if (handle.contains("isFromProfile") && handle.get<Boolean>("isFromProfile") == null) {
            throw IllegalArgumentException("Argument \"isFromProfile\" of type boolean does not support null values")
        }
        if (handle.contains("isGeneralUpdate") && handle.get<Boolean>("isGeneralUpdate") == null) {
            throw IllegalArgumentException("Argument \"isGeneralUpdate\" of type boolean does not support null values")
        }
    }

    val profile = profileRepository.getProfile()

    val dismissedState = MutableLiveData<Boolean>()
    val dismissed = dismissedState.distinct()

    /**
     * The analytics event is sent before the dismissal is posted.
     */
    fun onNotNowClicked() {
        analytics.sender.send(
            AnalyticsEvent("newsletter_popupclick_not_now_newsletter", AnalyticsParams()),
        )
        // postValue may be called from any thread. Observers receive the value later, on the main
        // thread.
        dismissedState.postValue(true)
    }

    /** True while the sign-up is being sent. */
    val isLoading = MutableLiveData(false)

    /** Whether the profile already receives the newsletter. */
    val isSignedUp = profile.map { it?.newsletter == true }

    /** Fires once the sign-up has gone through, so the sheet closes. */
    val closeEvent = MutableLiveData<Unit>()

    /** Signs the profile up for the newsletter; a failed request leaves the sheet open. */
    fun signUp() {
        analytics.sender.send(AnalyticsEvent("newsletter_popupclick_sign_up", AnalyticsParams()))
        viewModelScope.launch {
            isLoading.value = true
            val result = profileRepository.updateProfile(mapOf("newsletter" to true))
            isLoading.value = false
            if (result.data != null) closeEvent.value = Unit
        }
    }
}
