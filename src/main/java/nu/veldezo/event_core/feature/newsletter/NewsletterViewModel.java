/*
 * Prepares the newsletter screen. Two optional boolean navigation arguments, "isFromProfile" and
 * "isGeneralUpdate", are read from the SavedStateHandle. A missing key defaults to false, and a
 * key present with a null value is rejected. The view model exposes the profile from the
 * repository and a status value built from statusLiveData, which starts with no value.
 */
package nu.veldezo.event_core.feature.newsletter;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import checks.ParameterChecks;

import java.util.Map;

import persistence.TrackingLiveData;

import app.repository.ProfileRepository;

public final class NewsletterViewModel extends BaseViewModel {
    public final ProfileRepository profileRepository;
    public final TrackingLiveData profile;
    public final MutableLiveData statusLiveData;
    public final MediatorLiveData status;

    public NewsletterViewModel(SavedStateHandle handle, ProfileRepository profileRepository) {
        super();
        boolean isFromProfile;
        ParameterChecks.requireParameter("handle", handle);
        ParameterChecks.requireParameter("profileRepository", profileRepository);
        this.profileRepository = profileRepository;
        Map arguments = handle.a;
        // There are three cases: with no key, the value is false; with the key and TRUE, the value
        // is true; with the key and null, an IllegalArgumentException is thrown and the view model
        // is not created.
        if (arguments.containsKey("isFromProfile")) {
            Boolean fromProfileArgument = (Boolean) handle.b("isFromProfile");
            if (fromProfileArgument == null) {
                throw new IllegalArgumentException("Argument \"isFromProfile\" of type boolean does not support null values");
            }
            isFromProfile = fromProfileArgument.booleanValue();
        } else {
            isFromProfile = false;
        }
        boolean isGeneralUpdate;
        // Follows the same rule as isFromProfile, so a null value for either key stops
        // construction.
        if (arguments.containsKey("isGeneralUpdate")) {
            Boolean generalUpdateArgument = (Boolean) handle.b("isGeneralUpdate");
            if (generalUpdateArgument == null) {
                throw new IllegalArgumentException("Argument \"isGeneralUpdate\" of type boolean does not support null values");
            }
            isGeneralUpdate = generalUpdateArgument.booleanValue();
        } else {
            isGeneralUpdate = false;
        }

        Boolean fromProfile = Boolean.valueOf(isFromProfile);
        Boolean generalUpdate = Boolean.valueOf(isGeneralUpdate);
        fromProfile.booleanValue();
        generalUpdate.booleanValue();
        // The profile comes straight from the repository and is not changed here.
        this.profile = profileRepository.getProfile();
        MutableLiveData statusSource = new MutableLiveData();
        this.statusLiveData = statusSource;
        // status is derived from statusLiveData, so a value set on statusLiveData is what feeds
        // it.
        this.status = androidx.camera.extensions.internal.sessionprocessor.d_2.e(statusSource);
    }
}
