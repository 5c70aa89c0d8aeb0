package nu.veldezo.event_core.feature.profile.setup;

import androidx.lifecycle.r1_2;
import androidx.lifecycle.w0_2;
import androidx.lifecycle.x0_2;

import livedata.LiveDataTransforms;

import combiner.LiveDataCombiner;

import data.ViewModelMapper;

import base.BaseViewModel;

/**
 * View model for the GPS step of the profile setup.
 */
public final class ProfileSetupGpsViewModel extends BaseViewModel {
    public final boolean isLastPage;
    public final x0_2 gpsEnabled;
    public final x0_2 permissionGranted;
    public final w0_2 canContinue;

    public ProfileSetupGpsViewModel(r1_2 handle) {
        Boolean bool = (Boolean) handle.b("extra_is_last_page");
        // A missing extra_is_last_page entry counts as false, so the page is treated as not the
        // last one.
        this.isLastPage = bool != null ? bool.booleanValue() : false;
        Boolean bool2 = Boolean.FALSE;
        // Both flags start at Boolean.FALSE, and canContinue is derived from the pair, so it
        // starts from two false values.
        this.gpsEnabled = new x0_2(bool2);
        this.permissionGranted = new x0_2(bool2);
        this.canContinue = LiveDataTransforms.map(LiveDataCombiner.combine(this.gpsEnabled, this.permissionGranted), new ViewModelMapper(23, this));
    }
}
