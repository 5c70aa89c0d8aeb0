package app.image;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.e0_2;

import app.auth2.AuthRepository;
import base.BaseViewModel;
import app.close.background.TaskContinuation;
import app.livedata.EventSource;

import nu.veldezo.sportid.image.ImageViewModel$Type;

import Vf.B_2;

/**
 * Holds the selected image URI and one-shot events for crop, upload, error and permission.
 */
public final class ImageUploadViewModel extends BaseViewModel {
    public final MutableLiveData imageUri;
    public long imageId;
    public ImageViewModel$Type imageType;
    public final AuthRepository repository;
    public final EventSource cropEvent;
    public final EventSource cropEventSource;
    public final EventSource uploadEvent;
    public final EventSource uploadEventSource;
    public final EventSource errorEvent;
    public final EventSource errorEventSource;
    public final EventSource permissionEvent;
    public final EventSource permissionEventSource;

    public ImageUploadViewModel(AuthRepository authRepository) {
        this.repository = authRepository;
        // Each event source is exposed under two fields that refer to the same object.
        EventSource eventSource = new EventSource(3);
        this.uploadEventSource = eventSource;
        this.uploadEvent = eventSource;
        // Starts with no image selected.
        this.imageUri = new MutableLiveData(null);
        EventSource eventSource2 = new EventSource(3);
        this.cropEventSource = eventSource2;
        this.cropEvent = eventSource2;
        EventSource eventSource3 = new EventSource(3);
        this.errorEventSource = eventSource3;
        this.errorEvent = eventSource3;
        EventSource eventSource4 = new EventSource(3);
        this.permissionEventSource = eventSource4;
        this.permissionEvent = eventSource4;
    }

    public final void uploadSelectedImage() {
        LiveData liveDataHolder = this.imageUri;
        // With no image selected, an error event is sent and nothing is uploaded.
        if (liveDataHolder.d() == null) {
            this.errorEventSource.k(Boolean.TRUE);
            return;
        }
        Uri uri = (Uri) liveDataHolder.d();
        if (uri != null) {
            // The upload task captures the URI read here, not later changes to imageUri.
            B_2.B(e0_2.l(this), null, null, new TaskContinuation(uri, this, null, 2), 3);
        }
    }

    public final void clearImage() {
        LiveData liveDataHolder = this.imageUri;
        // Without a selected image this sends a permission event instead of clearing. A second
        // call after a clear therefore sends that event.
        if (liveDataHolder.d() == null) {
            this.permissionEventSource.k(Boolean.TRUE);
        } else {
            liveDataHolder.k(null);
        }
    }
}
