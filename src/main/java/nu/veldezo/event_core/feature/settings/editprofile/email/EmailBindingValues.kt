package nu.veldezo.event_core.feature.settings.editprofile.email

import editprofile.GenderChoice
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileEmailBinding

/** The stored email address; it fills the field while the user has not typed one. */
internal var FragmentSettingsEditProfileEmailBinding.form: String?
    get() = emailInput.text?.toString()
    set(value) {
        if (emailInput.text.isNullOrEmpty() && value != null) emailInput.setText(value)
    }

/** The profile's gender choice the form was built for (the email form shows none). */
internal var FragmentSettingsEditProfileEmailBinding.type: GenderChoice?
    get() = root.getTag(R.id.btn_save_email) as GenderChoice?
    set(value) = root.setTag(R.id.btn_save_email, value)
