/*
 * Sets up the image step's state around one image URI source that starts as null, from which
 * canSave, showError, imageLabel and isUploading are each mapped. Two request sources, for picking
 * and for cropping, are each wrapped by d_2.e into a matching event output. The profile LiveData
 * comes from the repository once at construction, and isLastPage is fixed from the handle's
 * extra_is_last_page value, false when that is null.
 */
package nu.veldezo.event_core.feature.profile.setup;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import livedata.LiveDataTransforms;

import mapping.ValueMapper;

import data.ViewModelMapper;
import data.ProfileRepository;

import androidx.lifecycle.LiveData;

import base.BaseViewModel;

public final class ProfileSetupImageViewModel extends BaseViewModel {
    public final ProfileRepository profileRepository;
    public final LiveData profileImageSource;
    public final boolean isLastPage;
    public final MutableLiveData imageUriInput;
    public final MutableLiveData imageUri;
    public final MediatorLiveData canSave;
    public final MediatorLiveData showError;
    public final MediatorLiveData imageLabel;
    public final MediatorLiveData isUploading;
    public final MutableLiveData pickImageRequest;
    public final MediatorLiveData pickImageEvent;
    public final MutableLiveData cropImageRequest;
    public final MediatorLiveData cropImageEvent;

    public ProfileSetupImageViewModel(SavedStateHandle handle, ProfileRepository profileRepository) {
        this.profileRepository = profileRepository;
        this.profileImageSource = profileRepository.getProfile();
        Boolean bool = (Boolean) handle.b("extra_is_last_page");
        this.isLastPage = bool != null ? bool.booleanValue() : false;
        // imageUriInput and imageUri are the same object, so a URI written through the input feeds
        // all four mapped outputs.
        MutableLiveData imageUriData = new MutableLiveData(null);
        this.imageUriInput = imageUriData;
        this.imageUri = imageUriData;
        this.canSave = LiveDataTransforms.map(imageUriData, new ValueMapper(5));
        this.showError = LiveDataTransforms.map(this.imageUri, new ValueMapper(6));
        // Unlike the three ValueMapper outputs, imageLabel's mapper is given this view model as
        // well.
        this.imageLabel = LiveDataTransforms.map(this.imageUri, new ViewModelMapper(24, this));
        this.isUploading = LiveDataTransforms.map(this.imageUri, new ValueMapper(7));
        MutableLiveData pickImageData = new MutableLiveData();
        this.pickImageRequest = pickImageData;
        // The request fields stay the writable side; screens observe the wrapped event fields
        // built from them.
        this.pickImageEvent = androidx.camera.extensions.internal.sessionprocessor.d_2.e(pickImageData);
        MutableLiveData cropImageData = new MutableLiveData();
        this.cropImageRequest = cropImageData;
        this.cropImageEvent = androidx.camera.extensions.internal.sessionprocessor.d_2.e(cropImageData);
    }
}
