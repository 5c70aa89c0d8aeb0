package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ProfileRepository
import kotlinx.coroutines.launch
import nu.veldezo.shared.data.network.Status

/** The share step's end of the setup, run in the view model's scope. */
internal object ShareProfileCompletion {
    @JvmStatic
    fun complete(
        viewModel: ViewModel,
        repository: ProfileRepository,
        loading: MutableLiveData<Boolean>,
        onDone: (String) -> Unit,
    ) {
        viewModel.viewModelScope.launch {
            loading.value = true
            val result = repository.updateProfile(mapOf("prompt_completed" to true))
            loading.value = false
            val profile = result.data
            if (result.status == Status.SUCCESS && profile != null) {
                onDone(profile.id.toString())
            }
        }
    }
}
