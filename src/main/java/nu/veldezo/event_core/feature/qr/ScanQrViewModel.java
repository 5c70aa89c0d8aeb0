package nu.veldezo.event_core.feature.qr;

import androidx.lifecycle.w0_2;
import androidx.lifecycle.x0_2;

import bf.k0_2;

import data.ParticipantsRepository;

import base.BaseViewModel;

public final class ScanQrViewModel extends BaseViewModel {
    public final ParticipantsRepository participantsRepository;
    public final k0_2 moshi;
    public final x0_2 scanResultInput;
    public final w0_2 scanResult;
    public final x0_2 errorInput;
    public final w0_2 error;
    public String scannedCode;

    /**
     * Results and errors are written to scanResultInput or errorInput and observed through the
     * wrapped scanResult or error fields. scannedCode starts as null.
     */
    public ScanQrViewModel(ParticipantsRepository participantsRepository, k0_2 moshi) {
        this.participantsRepository = participantsRepository;
        this.moshi = moshi;
        x0_2 scanResultData = new x0_2();
        this.scanResultInput = scanResultData;
        this.scanResult = androidx.camera.extensions.internal.sessionprocessor.d_2.e(scanResultData);
        x0_2 errorData = new x0_2();
        this.errorInput = errorData;
        this.error = androidx.camera.extensions.internal.sessionprocessor.d_2.e(errorData);
    }
}
