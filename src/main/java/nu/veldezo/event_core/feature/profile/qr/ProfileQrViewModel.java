package nu.veldezo.event_core.feature.profile.qr;

import androidx.lifecycle.MutableLiveData;

import com.squareup.moshi.Moshi;

import qr.QrCodeGenerator;

import base.BaseViewModel;

public final class ProfileQrViewModel extends BaseViewModel {
    public final Moshi moshi;
    public final QrCodeGenerator qrCodeGenerator;
    public final MutableLiveData qrCode;
    public final MutableLiveData qrCodeOutput;

    /**
     * qrCode and qrCodeOutput hold one shared instance, so a value set through either field is
     * seen through the other.
     */
    public ProfileQrViewModel(Moshi moshi, QrCodeGenerator qrCodeGenerator) {
        this.moshi = moshi;
        this.qrCodeGenerator = qrCodeGenerator;
        MutableLiveData qrCodeData = new MutableLiveData();
        this.qrCode = qrCodeData;
        this.qrCodeOutput = qrCodeData;
    }
}
