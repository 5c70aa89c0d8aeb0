/*
 * Maps UpdateHeaderType ordinals for a switch: only UPDATES gets case 1, and every other
 * constant's slot stays 0 and matches no case.
 */
package timeline;

import nu.veldezo.event_core.feature.timeline.UpdateHeaderType;

public abstract class UpdateHeaderTypeMappings {
    public static final int[] $SwitchMap$nu$veldezo$event_core$feature$timeline$UpdateHeaderType;

    static {
        int[] is = new int[UpdateHeaderType.values().length];
        try {
            is[UpdateHeaderType.UPDATES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nu$veldezo$event_core$feature$timeline$UpdateHeaderType = is;
    }
}
