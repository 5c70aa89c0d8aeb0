package nu.veldezo.event_core.feature.selfie_action;

import android.net.Uri;

import androidx.lifecycle.w0_2;
import androidx.lifecycle.x0_2;

import base.BaseViewModel;

import checks.RuntimeChecks;

import repository.SelfieRepository;

/**
 * Selfie state: the picked image and the upload flag, each with a writable input and a derived
 * stream for observers.
 */
public final class SelfieActionViewModel extends BaseViewModel {
    public final SelfieRepository selfieRepository;
    public final x0_2 mutableSelfieUri;
    public final w0_2 selfieUriState;
    public final x0_2 mutableIsUploading;
    public final w0_2 isUploading;
    public Uri selfieUri;

    public SelfieActionViewModel(SelfieRepository selfieRepository) {
        super();
        RuntimeChecks.checkParameterNotNull("selfieRepository", selfieRepository);
        this.selfieRepository = selfieRepository;
        x0_2 selfieUriInput = new x0_2();
        this.mutableSelfieUri = selfieUriInput;
        // Observers read the derived stream; writes go through mutableSelfieUri, which is a
        // different field from selfieUri.
        this.selfieUriState = androidx.camera.extensions.internal.sessionprocessor.d_2.e(selfieUriInput);
        x0_2 uploadingInput = new x0_2();
        this.mutableIsUploading = uploadingInput;
        this.isUploading = androidx.camera.extensions.internal.sessionprocessor.d_2.e(uploadingInput);
    }
}
