/*
 * Keeps the role chosen during onboarding. The value starts as null until a role is picked, and
 * the LiveData mirrors the flow for the screen.
 */
package nu.veldezo.event_core.feature.onboarding.role;

import androidx.lifecycle.LiveData;

import base.BaseViewModel;

import checks.ParameterChecks;

import conversion.FlowConversions;

import flow.MutableValueFlowImpl;
import flow.ValueFlows;

import nu.veldezo.event_core.data.model.ProfileRole;

import prefs.AppPreferences;

public final class OnboardingRoleViewModel extends BaseViewModel {
    public final MutableValueFlowImpl selectedRole = ValueFlows.create(null);
    public final LiveData selectedRoleLiveData = FlowConversions.toLiveData(this.selectedRole);

    /**
     * A null role is rejected before anything is stored. The preference is written before the flow
     * changes, so observers react only after the role is saved.
     */
    public final void selectRole(ProfileRole role) {
        ParameterChecks.requireParameter("role", role);
        AppPreferences.setProfileRole(role);
        this.selectedRole.setValue(role);
    }
}
