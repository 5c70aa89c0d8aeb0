/*
 * Maps each ProfileRole ordinal to a small switch key: PARTICIPANT gives 1, SUPPORTER gives 2,
 * VOLUNTEER gives 3, and every other constant gives 0.
 */
package app.onboarding;

import nu.veldezo.event_core.data.model.ProfileRole;

public abstract class ProfileRoleMap {
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$ProfileRole;

    static {
        int[] iArr = new int[ProfileRole.values().length];
        try {
            iArr[ProfileRole.PARTICIPANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProfileRole.SUPPORTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProfileRole.VOLUNTEER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nu$veldezo$event_core$data$model$ProfileRole = iArr;
    }
}
