package nu.veldezo.event_core.feature.profile.setup;

import androidx.lifecycle.x0_2;

import base.BaseViewModel;

public final class ProfileSetupNotificationsViewModel extends BaseViewModel {
    /**
     * output is the same instance as input, so writes to input are visible through output.
     */
    public final x0_2 input = new x0_2();
    public final x0_2 output = this.input;
}
