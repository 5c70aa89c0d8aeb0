/*
 * Holds the selected image Uri and the one-shot events used by the image upload screens. Each
 * event is a single MutableEvent stored under two fields: a Source field used to emit and a plain
 * one to observe. Both fields always refer to the same object. uploadSelectedImage and clearImage
 * both branch on whether an image Uri is set.
 */
package app.image;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.e0_2;

import app.auth2.AuthRepository;
import base.BaseViewModel;
import app.close.background.TaskContinuation;
import events.MutableEvent;

import nu.veldezo.sportid.image.ImageViewModel$Type;

import Vf.B_2;

public final class ImageUploadViewModel extends BaseViewModel {
    public final MutableLiveData imageUri;
    /** True while the picked image is being uploaded. */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public long imageId;
    public ImageViewModel$Type imageType;
    public final AuthRepository repository;
    public final MutableEvent cropEvent;
    public final MutableEvent cropEventSource;
    public final MutableEvent uploadEvent;
    public final MutableEvent uploadEventSource;
    public final MutableEvent errorEvent;
    public final MutableEvent errorEventSource;
    public final MutableEvent permissionEvent;
    public final MutableEvent permissionEventSource;

    public ImageUploadViewModel(AuthRepository authRepository) {
        this.repository = authRepository;
        MutableEvent eventSource = new MutableEvent();
        this.uploadEventSource = eventSource;
        this.uploadEvent = eventSource;
        this.imageUri = new MutableLiveData(null);
        MutableEvent eventSource2 = new MutableEvent();
        this.cropEventSource = eventSource2;
        this.cropEvent = eventSource2;
        MutableEvent eventSource3 = new MutableEvent();
        this.errorEventSource = eventSource3;
        this.errorEvent = eventSource3;
        MutableEvent eventSource4 = new MutableEvent();
        this.permissionEventSource = eventSource4;
        this.permissionEvent = eventSource4;
    }

    public final void uploadSelectedImage() {
        LiveData liveDataHolder = this.imageUri;
        // When no image is set, the upload is refused and the error event is raised instead.
        if (liveDataHolder.getValue() == null) {
            this.errorEventSource.emit(Boolean.TRUE);
            return;
        }
        Uri uri = (Uri) liveDataHolder.getValue();
        if (uri != null) {
            // Passes the Uri and this view model to TaskContinuation and starts it through B_2.B;
            // the Uri is re-read and null-checked before use.
            B_2.B(e0_2.l(this), null, null, new TaskContinuation(uri, this, null, 2), 3);
        }
    }

    public final void clearImage() {
        LiveData liveDataHolder = this.imageUri;
        // When nothing is selected, the permission event is raised instead. The same button
        // therefore acts as pick when empty and as clear when an image is set.
        if (liveDataHolder.getValue() == null) {
            this.permissionEventSource.emit(Boolean.TRUE);
        } else {
            ((MutableLiveData) liveDataHolder).setValue(null);
        }
    }
}
