package nu.veldezo.event_core.feature.onboarding.create_profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.OnboardingPart

/** The create-profile step's work, run in its view model's scope. */
internal object CreateProfileTask {
    @JvmStatic
    fun start(viewModel: ViewModel, repository: SettingsRepository, created: MutableLiveData<Boolean>) {
        viewModel.viewModelScope.launch {
            val result = runCatching { repository.updateAnonymousSettings(mapOf("onboarding" to OnboardingPart.Second.name)) }
            created.value = result.isSuccess
        }
    }
}
