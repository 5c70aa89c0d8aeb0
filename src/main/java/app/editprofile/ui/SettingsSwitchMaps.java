/*
 * Fills two ordinal-to-case tables for switch statements. SettingsButtonAction constants map to 1
 * through 10 in the order listed, from IMAGE to DELETE_PROFILE. A constant that is absent at
 * runtime is skipped through the caught NoSuchFieldError and keeps 0. The ProfileRole table is
 * only allocated.
 */
package app.editprofile.ui;

import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.data.model.SettingsButtonAction;

public abstract class SettingsSwitchMaps {
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$SettingsButtonAction;
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$ProfileRole;

    static {
        // For example, IMAGE's slot becomes 1 and DELETE_PROFILE's slot becomes 10, whatever their
        // ordinals are. Slots left unassigned stay 0.
        int[] ordinals = new int[SettingsButtonAction.values().length];
        try {
            ordinals[SettingsButtonAction.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[SettingsButtonAction.NAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[SettingsButtonAction.DATE_OF_BIRTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[SettingsButtonAction.GENDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[SettingsButtonAction.EMAIL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[SettingsButtonAction.PASSWORD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[SettingsButtonAction.NATIONALITY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[SettingsButtonAction.ROLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[SettingsButtonAction.START_NUMBER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[SettingsButtonAction.DELETE_PROFILE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$nu$veldezo$event_core$data$model$SettingsButtonAction = ordinals;
        // Nothing is written into this table, so every slot is 0 and matches no case number from 1
        // upward.
        $SwitchMap$nu$veldezo$event_core$data$model$ProfileRole = new int[ProfileRole.values().length];
    }
}
