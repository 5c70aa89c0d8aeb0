package nu.veldezo.event_core.feature.profile.qr;

import androidx.lifecycle.MutableLiveData;

import com.squareup.moshi.Moshi;

import editprofile.ScreenTracker;

import base.BaseViewModel;

public final class ProfileQrViewModel extends BaseViewModel {
    public final Moshi moshi;
    public final ScreenTracker analytics;
    public final MutableLiveData qrCode;
    public final MutableLiveData qrCodeOutput;

    /**
     * qrCode and qrCodeOutput hold one shared instance, so a value set through either field is
     * seen through the other.
     */
    public ProfileQrViewModel(Moshi moshi, ScreenTracker analytics) {
        this.moshi = moshi;
        this.analytics = analytics;
        MutableLiveData qrCodeData = new MutableLiveData();
        this.qrCode = qrCodeData;
        this.qrCodeOutput = qrCodeData;
    }
}
