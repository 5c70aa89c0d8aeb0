/*
 * Keeps two switches, GPS enabled and permission granted, both starting false, and derives
 * canContinue from the pair by combining them and mapping the result through a ViewModelMapper;
 * isLastPage is fixed at construction from the handle's extra_is_last_page value, false when that
 * is null.
 */
package nu.veldezo.event_core.feature.profile.setup;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import livedata.LiveDataTransforms;

import combiner.LiveDataCombiner;

import data.ViewModelMapper;

import base.BaseViewModel;

/**
 * View model for the GPS step of the profile setup.
 */
public final class ProfileSetupGpsViewModel extends BaseViewModel {
    public final boolean isLastPage;
    public final MutableLiveData gpsEnabled;
    public final MutableLiveData permissionGranted;
    public final MediatorLiveData canContinue;

    public ProfileSetupGpsViewModel(SavedStateHandle handle) {
        Boolean bool = (Boolean) handle.b("extra_is_last_page");
        this.isLastPage = bool != null ? bool.booleanValue() : false;
        // One shared Boolean.FALSE seeds both sources, so neither holds null before its first
        // update.
        Boolean bool2 = Boolean.FALSE;
        this.gpsEnabled = new MutableLiveData(bool2);
        this.permissionGranted = new MutableLiveData(bool2);
        this.canContinue = LiveDataTransforms.map(LiveDataCombiner.combine(this.gpsEnabled, this.permissionGranted), new ViewModelMapper(23, this));
    }
}
