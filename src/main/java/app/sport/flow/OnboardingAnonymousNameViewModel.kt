package app.sport.flow

import androidx.camera.camera2.internal.D_2
import androidx.lifecycle.SavedStateHandle as b0_2
import androidx.lifecycle.e0_2
import base.ViewModelBase
import app.flowcore.FlowUtils
import app.flowcore.MutableStateSource
import app.flowcore.ReadOnlyStateSource
import app.prefs.AppPreferences
import app.repository.SettingsRepository

class OnboardingAnonymousNameViewModel(
    val handle: b0_2,
    val settingsRepository: SettingsRepository,
): ViewModelBase() {
    val state: ReadOnlyStateSource
    val uiState: D_2

    init {
        // A missing preference and a null result both give an empty initial name, never null.
        val encoded = AppPreferences.defaultPreferences.getString("anonymous_name", "")
        val initialName = encoded ?: ""

        // Reuses the stored "name" flow, creating it from the saved or initial value when missing
        val store = handle.b
        val values = store.values
        // The branch follows which map already holds "name". In both branches, an existing saved
        // value wins over the preference, which only fills a missing key. For example, a restored
        // "runner" is kept.
        if (store.mutableFlows.containsKey("name")) {
            val mutableFlows = store.mutableFlows
            var nameFlow = mutableFlows["name"]
            if (nameFlow == null) {
                if (!values.containsKey("name")) {
                    values["name"] = initialName
                }
                nameFlow = FlowUtils.createMutableState(values["name"])
                mutableFlows["name"] = nameFlow
            }
            state = ReadOnlyStateSource(nameFlow as MutableStateSource)
        } else {
            val flows = store.flows
            var nameFlow = flows["name"]
            if (nameFlow == null) {
                if (!values.containsKey("name")) {
                    values["name"] = initialName
                }
                nameFlow = FlowUtils.createMutableState(values["name"])
                flows["name"] = nameFlow
            }
            state = ReadOnlyStateSource(nameFlow as MutableStateSource)
        }

        // uiState is derived from state through kind 0, with this view model passed as extra.
        val mapped = FlowOperator(0, state, this)
        uiState = e0_2.b(mapped)
    }
}
