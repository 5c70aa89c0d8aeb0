/*
 * Navigation directions for the action from the onboarding role screen to the anonymous name
 * screen, with isOverlay always false. Because that flag is fixed, all instances are equal, share
 * one hash code and print the same text.
 */
package app.onboarding;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import nu.veldezo.event_core.R;

public final class OnboardingRoleToAnonymousNameAction implements NavDirections {
    public OnboardingRoleToAnonymousNameAction() {
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on each call, so changes a caller makes to it do not carry over to
        // later navigations.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOverlay", false);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_onboardingRoleFragment_to_onboardingAnonymousNameFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof app.onboarding.OnboardingRoleToAnonymousNameAction) && !false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        return "ActionOnboardingRoleFragmentToOnboardingAnonymousNameFragment(isOverlay=" + false + ')';
    }
}
