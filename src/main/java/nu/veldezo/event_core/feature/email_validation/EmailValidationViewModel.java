package nu.veldezo.event_core.feature.email_validation;

import base.BaseViewModel;

public final class EmailValidationViewModel extends BaseViewModel {
    /**
     * Holds no state or dependencies of its own.
     */
    public EmailValidationViewModel() {
    }
}
