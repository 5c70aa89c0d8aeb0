package nu.veldezo.event_core.feature.email_validation;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

public final class EmailValidationViewModel extends BaseViewModel {
    /** True while the verification mail is being sent (EmailValidationTasks). */
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);

    /** Whether the address is known to be verified; nothing in the account's answers tells it, so it stays false. */
    public final MutableLiveData<Boolean> emailVerified = new MutableLiveData<>(false);

    /**
     * Has no dependencies of its own; the mail goes through the account repository.
     */
    public EmailValidationViewModel() {
    }
}
