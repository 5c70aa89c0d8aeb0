/*
 * Maps Status ordinals to case numbers, SUCCESS 1 and ERROR 2; any other Status constant keeps 0.
 */
package app.tracking.map;

import nu.veldezo.shared.data.network.Status;

public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$nu$veldezo$shared$data$network$Status;

    static {
        int[] mapping = new int[Status.values().length];
        // A constant missing at run time is skipped rather than failing class initialisation.
        try {
            mapping[Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Status.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nu$veldezo$shared$data$network$Status = mapping;
    }
}
