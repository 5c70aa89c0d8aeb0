package app.sport.flow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle as b0_2
import androidx.lifecycle.e0_2
import base.ViewModelBase
import kotlinx.coroutines.flow.StateFlow
import app.prefs.AppPreferences
import app.repository.SettingsRepository

class OnboardingAnonymousNameViewModel(
    val handle: b0_2,
    val settingsRepository: SettingsRepository,
): ViewModelBase() {
    val state: StateFlow<String>
    val uiState: LiveData<Any?>

    init {
        // A missing preference and a null result both give an empty initial name, never null.
        val encoded = AppPreferences.defaultPreferences.getString("anonymous_name", "")
        val initialName = encoded ?: ""

        // The saved "name" (restored across process death) as a state flow; a missing key takes
        // the preference's name, so an existing saved value wins over the preference.
        state = handle.getStateFlow("name", initialName)

        // uiState is derived from state through kind 0, with this view model passed as extra.
        val mapped = FlowOperator(0, state, this)
        uiState = e0_2.b(mapped)
    }

    /** The name field: its text as a flow that survives process death. */
    class NameField(val flow: StateFlow<String>)

    val nameField = NameField(state)

    private val loading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = loading

    private val saved = MutableLiveData(false)
    /** True once the name is stored. */
    val isSaved: LiveData<Boolean> = saved

    fun onNameChanged(name: String) {
        handle["name"] = name
    }

    /** Stores the typed name as the anonymous user's name. */
    fun saveHandle() {
        loading.value = true
        AppPreferences.defaultPreferences.edit().putString("anonymous_name", state.value.trim()).apply()
        loading.value = false
        saved.value = true
    }
}
