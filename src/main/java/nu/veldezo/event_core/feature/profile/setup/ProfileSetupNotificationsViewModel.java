/*
 * Keeps one LiveData, unset at start, under two names, input and output, which are the same
 * object.
 */
package nu.veldezo.event_core.feature.profile.setup;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

public final class ProfileSetupNotificationsViewModel extends BaseViewModel {
    public final MutableLiveData input = new MutableLiveData();
    public final MutableLiveData output = this.input;
}
