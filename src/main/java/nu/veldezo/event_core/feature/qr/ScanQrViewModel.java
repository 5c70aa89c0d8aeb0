package nu.veldezo.event_core.feature.qr;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.squareup.moshi.Moshi;

import app.repository.ParticipantRepository;

import base.BaseViewModel;

public final class ScanQrViewModel extends BaseViewModel {
    public final ParticipantRepository participantsRepository;
    public final Moshi moshi;
    public final MutableLiveData scanResultInput;
    public final MediatorLiveData scanResult;
    public final MutableLiveData errorInput;
    public final MediatorLiveData error;
    public String scannedCode;

    /**
     * Results and errors are written to scanResultInput or errorInput and observed through the
     * wrapped scanResult or error fields. scannedCode starts as null.
     */
    public ScanQrViewModel(ParticipantRepository participantsRepository, Moshi moshi) {
        this.participantsRepository = participantsRepository;
        this.moshi = moshi;
        MutableLiveData scanResultData = new MutableLiveData();
        this.scanResultInput = scanResultData;
        this.scanResult = androidx.camera.extensions.internal.sessionprocessor.d_2.e(scanResultData);
        MutableLiveData errorData = new MutableLiveData();
        this.errorInput = errorData;
        this.error = androidx.camera.extensions.internal.sessionprocessor.d_2.e(errorData);
    }
}
