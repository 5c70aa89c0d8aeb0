/*
 * Holds the anonymous name the user edits during onboarding. The value lives under the key "name"
 * in the SavedStateHandle. When no flow is stored there yet, one is created and seeded from the
 * saved state, or else from the "anonymous_name" preference. nameState gives read-only access to
 * that flow, and nameLiveData is a mapped copy of it for the screen.
 */
package nu.veldezo.event_core.feature.onboarding.name;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;

import base.BaseViewModel;

import checks.ParameterChecks;

import conversion.FlowConversions;

import flow.MappedFlow;
import flow.MutableValueFlow;
import flow.ReadOnlyValueFlow;
import flow.ValueFlows;

import java.util.LinkedHashMap;

import app.prefs.AppPreferences;

import app.repository.SettingsRepository;

public final class OnboardingAnonymousNameViewModel extends BaseViewModel {
    public final SavedStateHandle savedStateHandle;
    public final SettingsRepository settingsRepository;
    public final ReadOnlyValueFlow nameState;
    public final LiveData nameLiveData;

    public OnboardingAnonymousNameViewModel(SavedStateHandle handle, SettingsRepository settingsRepository) {
        ParameterChecks.requireParameter("handle", handle);
        ParameterChecks.requireParameter("settingsRepository", settingsRepository);
        super();
        this.savedStateHandle = handle;
        this.settingsRepository = settingsRepository;
        SharedPreferences sharedPreferences = AppPreferences.defaultPreferences;
        // The preferences must be initialized before this view model is built; if they are not,
        // construction fails here.
        if (sharedPreferences == null) {
            ParameterChecks.throwUninitialized("defaultPreferences");
            throw null;
        }
        // A missing preference becomes "", and the null check also turns a null result into "".
        String string = sharedPreferences.getString("anonymous_name", "");
        if (string == null) {
            string = "";
        }
        // Reuse the saved "name" flow, or create it seeded with the stored anonymous name
        LinkedHashMap flows = handle.d;
        Object nameFlow = flows.get("name");
        // An existing value wins over the preference. For example, if the preference holds "Blue
        // Fox" but the handle already stores "Red Owl" under "name", the flow starts with "Red
        // Owl". The preference only seeds the value when the handle has none.
        if (nameFlow == null) {
            LinkedHashMap values = handle.a;
            if (!values.containsKey("name")) {
                values.put("name", string);
            }
            nameFlow = ValueFlows.create(values.get("name"));
            flows.put("name", nameFlow);
            flows.put("name", nameFlow);
        }
        // Whatever is stored under "name" must be a MutableValueFlow, or this cast throws a
        // ClassCastException.
        MutableValueFlow name = (MutableValueFlow) nameFlow;
        this.nameState = new ReadOnlyValueFlow(name);
        this.nameLiveData = FlowConversions.toLiveData(new MappedFlow(this.nameState, 2, this));
    }
}
