/*
 * Pairs each button row of the settings and profile screens with its title string resource. The
 * constant itself names what the row opens, and titleRes supplies only the label. No constant
 * holds any state beyond that, so one row type can be matched by identity.
 */
package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes
import nu.veldezo.event_core.R

/**
 * What a button row of the settings and profile screens opens, and the row's title.
 */
enum class SettingsButtonAction(@StringRes val titleRes: Int) {
    /**
     * Every title is a string resource of event_core, so label wording is changed in that module's
     * strings, not here.
     */
    IMAGE(R.string.settings_action_image),
    NAME(R.string.settings_action_name),
    DATE_OF_BIRTH(R.string.settings_action_date_of_birth),
    GENDER(R.string.settings_action_gender),
    EMAIL(R.string.settings_action_email),
    PASSWORD(R.string.settings_action_password),
    NATIONALITY(R.string.settings_action_nationality),
    ROLE(R.string.settings_action_role),
    START_NUMBER(R.string.settings_action_start_number),
    DELETE_PROFILE(R.string.settings_action_delete_profile),
    EDIT_PROFILE(R.string.settings_action_edit_profile),
    /**
     * Registering, logging in and logging out are separate constants, each with its own title; the
     * enum holds no login state.
     */
    REGISTER(R.string.settings_action_register),
    LOG_IN(R.string.settings_action_log_in),
    LOG_OUT(R.string.settings_action_log_out),
    UNITS(R.string.settings_action_units),
    APPEARANCE(R.string.settings_action_appearance),
    FEATURES(R.string.settings_action_features),
    FEEDBACK(R.string.settings_action_feedback),
    ABOUT(R.string.settings_action_about),
    PRIVACY_POLICY(R.string.settings_action_privacy_policy),
    TERMS_OF_USE(R.string.settings_action_terms_of_use),
}
