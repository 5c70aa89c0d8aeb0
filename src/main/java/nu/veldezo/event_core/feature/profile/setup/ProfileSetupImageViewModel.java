package nu.veldezo.event_core.feature.profile.setup;

import androidx.lifecycle.r1_2;
import androidx.lifecycle.w0_2;
import androidx.lifecycle.x0_2;

import livedata.LiveDataTransforms;

import mapping.ValueMapper;

import data.ViewModelMapper;
import data.ProfileRepository;

import q5.h0_2;

import base.BaseViewModel;

public final class ProfileSetupImageViewModel extends BaseViewModel {
    public final ProfileRepository profileRepository;
    public final h0_2 profileImageSource;
    public final boolean isLastPage;
    public final x0_2 imageUriInput;
    public final x0_2 imageUri;
    public final w0_2 canSave;
    public final w0_2 showError;
    public final w0_2 imageLabel;
    public final w0_2 isUploading;
    public final x0_2 pickImageRequest;
    public final w0_2 pickImageEvent;
    public final x0_2 cropImageRequest;
    public final w0_2 cropImageEvent;

    public ProfileSetupImageViewModel(r1_2 handle, ProfileRepository profileRepository) {
        this.profileRepository = profileRepository;
        this.profileImageSource = profileRepository.getProfile();
        Boolean bool = (Boolean) handle.b("extra_is_last_page");
        // A missing extra_is_last_page entry counts as false, so the page is treated as not the
        // last one.
        this.isLastPage = bool != null ? bool.booleanValue() : false;
        // imageUriInput and imageUri are one instance starting at null; canSave, showError,
        // imageLabel and isUploading all derive from it, so a single image URI drives all four.
        x0_2 imageUriData = new x0_2(null);
        this.imageUriInput = imageUriData;
        this.imageUri = imageUriData;
        this.canSave = LiveDataTransforms.map(imageUriData, new ValueMapper(5));
        this.showError = LiveDataTransforms.map(this.imageUri, new ValueMapper(6));
        this.imageLabel = LiveDataTransforms.map(this.imageUri, new ViewModelMapper(24, this));
        this.isUploading = LiveDataTransforms.map(this.imageUri, new ValueMapper(7));
        // Requests are written to pickImageRequest or cropImageRequest and observed through the
        // matching event field, which wraps the request source.
        x0_2 pickImageData = new x0_2();
        this.pickImageRequest = pickImageData;
        this.pickImageEvent = androidx.camera.extensions.internal.sessionprocessor.d_2.e(pickImageData);
        x0_2 cropImageData = new x0_2();
        this.cropImageRequest = cropImageData;
        this.cropImageEvent = androidx.camera.extensions.internal.sessionprocessor.d_2.e(cropImageData);
    }
}
