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
public final class SelfieActionViewModel extends app.countdown.CountdownSession {
    public final SelfieRepository selfieRepository;
    public final MutableLiveData mutableSelfieUri;
    public final MediatorLiveData selfieUriState;
    public final MutableLiveData mutableIsUploading;
    public final MediatorLiveData isUploading;
    public Uri selfieUri;

    /** The selfie the sheet acts on (its picture and id), from the sheet's arguments. */
    public String imageUrl;
    public long selfieId = -1L;

    /** The selfie's uri made ready to share: the sheet shares it and closes. */
    public final MutableLiveData<Uri> bibLiveData = new MutableLiveData<>();

    /** Set once the remove confirmation removed the selfie on the server; the sheet closes. */
    public final MutableLiveData<Boolean> deleteSuccess = new MutableLiveData<>();

    /** Removes the sheet's selfie on the server for the remove confirmation. */
    private final app.countdown.CountdownSession.Repository removal = SelfieActionsKt.removal(this);

    @Override
    public app.countdown.CountdownSession.Repository getRepository() {
        return removal;
    }

    @Override
    public MutableLiveData<Boolean> getSynced() {
        return deleteSuccess;
    }

    /** The selfie's uri to share, as the share action reads and sets it. */
    public Uri getSharedUri() {
        return selfieUri;
    }

    public void setSharedUri(Uri uri) {
        selfieUri = uri;
    }

    public MutableLiveData<Uri> getShareEvent() {
        return bibLiveData;
    }

    /** Takes the selfie the sheet was opened for. */
    public void setSelfie(String imageUrl, long selfieId) {
        this.imageUrl = imageUrl;
        this.selfieId = selfieId;
        this.selfieUri = imageUrl != null ? Uri.parse(imageUrl) : null;
        this.mutableSelfieUri.setValue(this.selfieUri);
    }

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
