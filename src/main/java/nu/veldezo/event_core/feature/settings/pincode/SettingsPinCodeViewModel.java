package nu.veldezo.event_core.feature.settings.pincode;

import androidx.camera.extensions.internal.sessionprocessor.d_2;
import androidx.lifecycle.w0_2;
import androidx.lifecycle.x0_2;

import checks.Checks;

import nl.meetmijntijd.valencia21k.R;

import pin.BasePinViewModel;

import repository.ProfileRepository;

public final class SettingsPinCodeViewModel extends BasePinViewModel {
    public final x0_2 pinCodeInput = new x0_2();
    /**
     * Field initialisers run top to bottom, so pinCodeInput must stay above pinCodeState, which
     * reads it.
     */
    public final w0_2 pinCodeState = d_2.e((x0_2) this.pinCodeInput);
    public final ProfileRepository profileRepository;
    public String pinCode;
    /**
     * The status holds a string resource id, not text, and starts at the first-entry message.
     */
    public final x0_2 pinCodeStatusInput = new x0_2(Integer.valueOf(R.string.settings_pin_code_status_first_entry));
    public final x0_2 pinCodeStatus = (x0_2) this.pinCodeStatusInput;

    public SettingsPinCodeViewModel(ProfileRepository profileRepository) {
        Checks.checkParameter("profileRepository", profileRepository);
        this.profileRepository = profileRepository;
    }
}
