/*
 * Holds the observable state of a profile edit form: one input holder per field, error holders for
 * some fields, and flags for saving and for enabling save. The constructor only creates these
 * holders. It loads nothing and checks nothing, apart from deriving emailValid from the email
 * holder. Several pairs of fields point to one object rather than to separate holders, so a value
 * set through one name is seen through the other.
 */
package nu.veldezo.event_core.feature.settings.editprofile;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import auth.AuthSession;

import base.BaseViewModel;

import checks.Checks;

import livedata.LiveDataOps;

import mappers.Mapper;

import repository.ProfileRepository;

public final class SettingsEditProfileViewModel extends BaseViewModel {
    public final AuthSession authSession;
    public final MutableLiveData emailErrorState;
    public final MutableLiveData emailInput;
    public final MediatorLiveData emailValid;
    public final MutableLiveData firstNameError;
    public final MutableLiveData firstNameErrorState;
    public final MutableLiveData firstNameInput;
    public final MutableLiveData lastNameError;
    public final MutableLiveData lastNameErrorState;
    public final MutableLiveData lastNameInput;
    public final MutableLiveData birthdayError;
    public final MutableLiveData birthdayErrorState;
    public final MutableLiveData birthdayInput;
    public final MutableLiveData genderError;
    public final MutableLiveData genderErrorState;
    public final MutableLiveData genderInput;
    public final MutableLiveData countryError;
    public final MutableLiveData countryErrorState;
    public final MutableLiveData countryInput;
    public final MutableLiveData phoneErrorState;
    public final MutableLiveData phoneInput;
    public final MutableLiveData cityErrorState;
    public final MutableLiveData cityInput;

    public final MutableLiveData zipCodeErrorState;
    public final MutableLiveData zipCodeInput;
    public final MutableLiveData clubErrorState;
    public final MutableLiveData clubInput;
    public final MutableLiveData addressErrorState;
    public final MutableLiveData addressInput;
    public final MutableLiveData isSavingInput;
    public final MutableLiveData saveEnabledInput;
    public final ProfileRepository profileRepository;
    public final MutableLiveData saveEnabledState;
    public final MediatorLiveData isSaving;

    /**
     * Only profileRepository is null-checked; authSession is stored as given.
     */
    public SettingsEditProfileViewModel(ProfileRepository profileRepository, AuthSession authSession) {
        Checks.checkParameter("profileRepository", profileRepository);
        this.profileRepository = profileRepository;
        this.authSession = authSession;
        // For first name, last name, birthday, gender and country, the Error holder is separate
        // from the input, and the ErrorState field is the same object as the Error field.
        this.firstNameInput = new MutableLiveData();
        this.firstNameError = new MutableLiveData();
        this.firstNameErrorState = firstNameError;
        this.lastNameInput = new MutableLiveData();
        this.lastNameError = new MutableLiveData();
        this.lastNameErrorState = lastNameError;
        this.emailInput = new MutableLiveData();
        // Email, phone, club, address, city and zip code, and save-enabled below, instead make the
        // ErrorState field the same object as the input holder itself.
        this.emailErrorState = emailInput;
        // emailErrorState must already be assigned here; because it is emailInput, emailValid is
        // recomputed through the mapper on each new email value.
        this.emailValid = LiveDataOps.map(emailErrorState, new Mapper(19));
        this.phoneInput = new MutableLiveData();
        this.phoneErrorState = phoneInput;
        this.birthdayInput = new MutableLiveData();
        this.birthdayError = new MutableLiveData();
        this.birthdayErrorState = birthdayError;
        this.genderInput = new MutableLiveData();
        this.genderError = new MutableLiveData();
        this.genderErrorState = genderError;
        this.countryInput = new MutableLiveData();
        this.countryError = new MutableLiveData();
        this.countryErrorState = countryError;
        this.clubInput = new MutableLiveData();
        this.clubErrorState = clubInput;
        this.addressInput = new MutableLiveData();
        this.addressErrorState = addressInput;
        this.cityInput = new MutableLiveData();
        this.cityErrorState = cityInput;
        this.zipCodeInput = new MutableLiveData();
        this.zipCodeErrorState = zipCodeInput;
        this.saveEnabledInput = new MutableLiveData();
        this.saveEnabledState = saveEnabledInput;
        new MutableLiveData("");
        // isSaving is derived from isSavingInput on the next line, so isSavingInput must be
        // assigned first.
        this.isSavingInput = new MutableLiveData();
        this.isSaving = androidx.camera.extensions.internal.sessionprocessor.d_2.e(isSavingInput);
    }
}
