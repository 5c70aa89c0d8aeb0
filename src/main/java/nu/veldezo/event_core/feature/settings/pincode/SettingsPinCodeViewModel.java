/*
 * Holds PIN entry state: a typed-input holder with a state derived from it, a plain pinCode
 * string, and a status message held as a string resource id that starts at the first-entry status.
 */
package nu.veldezo.event_core.feature.settings.pincode;

import androidx.camera.extensions.internal.sessionprocessor.d_2;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import checks.Checks;

import nl.meetmijntijd.valencia21k.R;

import pin.BasePinViewModel;

import app.repository.ProfileRepository;

public final class SettingsPinCodeViewModel extends BasePinViewModel {
    public final MutableLiveData pinCodeInput = new MutableLiveData();
    /**
     * Field initializers run in textual order, so pinCodeInput must stay above pinCodeState, and
     * pinCodeStatusInput must stay above pinCodeStatus.
     */
    public final MediatorLiveData pinCodeState = d_2.e(this.pinCodeInput);
    public final ProfileRepository profileRepository;
    /**
     * Stays null until assigned.
     */
    public String pinCode;
    public final MutableLiveData pinCodeStatusInput = new MutableLiveData(Integer.valueOf(R.string.settings_pin_code_status_first_entry));
    /**
     * The same object as pinCodeStatusInput.
     */
    public final MutableLiveData pinCodeStatus = this.pinCodeStatusInput;

    public SettingsPinCodeViewModel(ProfileRepository profileRepository) {
        Checks.checkParameter("profileRepository", profileRepository);
        this.profileRepository = profileRepository;
    }
}
