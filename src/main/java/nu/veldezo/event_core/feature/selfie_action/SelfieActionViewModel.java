package nu.veldezo.event_core.feature.selfie_action;

import android.net.Uri;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import checks.RuntimeChecks;

import app.repository.SelfieRepository;

/**
 * Selfie state: the picked image and the upload flag, each with a writable input and a derived
 * stream for observers.
 */
public final class SelfieActionViewModel extends BaseViewModel {
    public final SelfieRepository selfieRepository;
    public final MutableLiveData mutableSelfieUri;
    public final MediatorLiveData selfieUriState;
    public final MutableLiveData mutableIsUploading;
    public final MediatorLiveData isUploading;
    public Uri selfieUri;

    public SelfieActionViewModel(SelfieRepository selfieRepository) {
        super();
        RuntimeChecks.checkParameterNotNull("selfieRepository", selfieRepository);
        this.selfieRepository = selfieRepository;
        MutableLiveData selfieUriInput = new MutableLiveData();
        this.mutableSelfieUri = selfieUriInput;
        // Observers read the derived stream; writes go through mutableSelfieUri, which is a
        // different field from selfieUri.
        this.selfieUriState = androidx.camera.extensions.internal.sessionprocessor.d_2.e(selfieUriInput);
        MutableLiveData uploadingInput = new MutableLiveData();
        this.mutableIsUploading = uploadingInput;
        this.isUploading = androidx.camera.extensions.internal.sessionprocessor.d_2.e(uploadingInput);
    }
}
