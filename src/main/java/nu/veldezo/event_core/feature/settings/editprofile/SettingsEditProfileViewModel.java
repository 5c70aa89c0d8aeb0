package nu.veldezo.event_core.feature.settings.editprofile;

import androidx.lifecycle.w0_2;
import androidx.lifecycle.x0_2;

import auth.AuthSession;

import base.BaseViewModel;

import checks.Checks;

import livedata.LiveDataOps;

import mappers.Mapper;

import repository.ProfileRepository;

public final class SettingsEditProfileViewModel extends BaseViewModel {
    public final AuthSession authSession;
    public final x0_2 emailErrorState;
    public final x0_2 emailInput;
    public final w0_2 emailValid;
    public final x0_2 firstNameError;
    public final x0_2 firstNameErrorState;
    public final x0_2 firstNameInput;
    public final x0_2 lastNameError;
    public final x0_2 lastNameErrorState;
    public final x0_2 lastNameInput;
    public final x0_2 birthdayError;
    public final x0_2 birthdayErrorState;
    public final x0_2 birthdayInput;
    public final x0_2 genderError;
    public final x0_2 genderErrorState;
    public final x0_2 genderInput;
    public final x0_2 countryError;
    public final x0_2 countryErrorState;
    public final x0_2 countryInput;
    public final x0_2 phoneErrorState;
    public final x0_2 phoneInput;
    public final x0_2 cityErrorState;
    public final x0_2 cityInput;

    public final x0_2 zipCodeErrorState;
    public final x0_2 zipCodeInput;
    public final x0_2 clubErrorState;
    public final x0_2 clubInput;
    public final x0_2 addressErrorState;
    public final x0_2 addressInput;
    public final x0_2 isSavingInput;
    public final x0_2 saveEnabledInput;
    public final ProfileRepository profileRepository;
    public final x0_2 saveEnabledState;
    public final w0_2 isSaving;

    public SettingsEditProfileViewModel(ProfileRepository profileRepository, AuthSession authSession) {
        // Only profileRepository is checked here; authSession is stored as passed.
        Checks.checkParameter("profileRepository", profileRepository);
        this.profileRepository = profileRepository;
        this.authSession = authSession;
        this.firstNameInput = new x0_2();
        this.firstNameError = new x0_2();
        // Each ...ErrorState field is the same object as the field it is assigned from. First
        // name, last name, birthday, gender and country expose a separate error holder; the other
        // fields expose their input holder itself.
        this.firstNameErrorState = firstNameError;
        this.lastNameInput = new x0_2();
        this.lastNameError = new x0_2();
        this.lastNameErrorState = lastNameError;
        this.emailInput = new x0_2();
        this.emailErrorState = emailInput;
        // emailErrorState is emailInput itself, so emailValid is derived directly from every email
        // edit.
        this.emailValid = LiveDataOps.map(emailErrorState, new Mapper(19));
        this.phoneInput = new x0_2();
        this.phoneErrorState = phoneInput;
        this.birthdayInput = new x0_2();
        this.birthdayError = new x0_2();
        this.birthdayErrorState = birthdayError;
        this.genderInput = new x0_2();
        this.genderError = new x0_2();
        this.genderErrorState = genderError;
        this.countryInput = new x0_2();
        this.countryError = new x0_2();
        this.countryErrorState = countryError;
        this.clubInput = new x0_2();
        this.clubErrorState = clubInput;
        this.addressInput = new x0_2();
        this.addressErrorState = addressInput;
        this.cityInput = new x0_2();
        this.cityErrorState = cityInput;
        this.zipCodeInput = new x0_2();
        this.zipCodeErrorState = zipCodeInput;
        this.saveEnabledInput = new x0_2();
        this.saveEnabledState = saveEnabledInput;
        new x0_2("");
        this.isSavingInput = new x0_2();
        // isSaving is built from isSavingInput, so saving state is written through isSavingInput.
        this.isSaving = androidx.camera.extensions.internal.sessionprocessor.d_2.e(isSavingInput);
    }
}
