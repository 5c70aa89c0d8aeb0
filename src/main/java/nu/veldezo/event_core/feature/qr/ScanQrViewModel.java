package nu.veldezo.event_core.feature.qr;

import androidx.lifecycle.LiveData;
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

    /** True while a scanned code is being checked; the screen shows its loading overlay meanwhile. */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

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

    /** The loading state under the name the screen observes it by (its loading overlay). */
    public LiveData<Boolean> getErrorResult() {
        return loading;
    }

    /** The errors (string resources) under the name the screen observes them by. */
    public LiveData getUiState() {
        return error;
    }
}
