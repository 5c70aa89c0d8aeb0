/*
 * Builds a table from each ProfileRole ordinal to a switch case number: PARTICIPANT 1, SUPPORTER
 * 2, VOLUNTEER 3. A constant missing at runtime raises NoSuchFieldError, which is caught, so its
 * slot stays 0.
 */
package app.editprofile.ui;

import nu.veldezo.event_core.data.model.ProfileRole;

public abstract class ProfileRoleSwitchMap {
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$ProfileRole;

    static {
        // Sized to every constant, so roles without a mapping keep 0 and match no numbered case.
        int[] ordinals = new int[ProfileRole.values().length];
        try {
            ordinals[ProfileRole.PARTICIPANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ProfileRole.SUPPORTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ProfileRole.VOLUNTEER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$nu$veldezo$event_core$data$model$ProfileRole = ordinals;
    }
}
