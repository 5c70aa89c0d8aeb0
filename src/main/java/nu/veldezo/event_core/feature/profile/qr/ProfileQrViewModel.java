package nu.veldezo.event_core.feature.profile.qr;

import androidx.lifecycle.MutableLiveData;

import bf.k0_2;

import qr.QrCodeGenerator;

import base.BaseViewModel;

public final class ProfileQrViewModel extends BaseViewModel {
    public final k0_2 moshi;
    public final QrCodeGenerator qrCodeGenerator;
    public final MutableLiveData qrCode;
    public final MutableLiveData qrCodeOutput;

    /**
     * qrCode and qrCodeOutput hold one shared instance, so a value set through either field is
     * seen through the other.
     */
    public ProfileQrViewModel(k0_2 moshi, QrCodeGenerator qrCodeGenerator) {
        this.moshi = moshi;
        this.qrCodeGenerator = qrCodeGenerator;
        MutableLiveData qrCodeData = new MutableLiveData();
        this.qrCode = qrCodeData;
        this.qrCodeOutput = qrCodeData;
    }
}
