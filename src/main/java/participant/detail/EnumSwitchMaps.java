/*
 * Tables that turn RaceStartType and Gender ordinals into switch case numbers: GUNTIME and MALE
 * give 1, CHIPTIME and FEMALE give 2, and any other constant gives 0.
 */
package participant.detail;

import nu.veldezo.event_core.data.model.RaceStartType;
import nu.veldezo.shared.data.model.Gender;

public abstract class EnumSwitchMaps {
	public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$RaceStartType;
	public static final int[] $SwitchMap$nu$veldezo$shared$data$model$Gender;

	static {
		int[] is = new int[RaceStartType.values().length];
		try {
			// If a constant is absent at run time, NoSuchFieldError leaves its slot at 0 and the
			// table still loads.
			is[RaceStartType.GUNTIME.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			is[RaceStartType.CHIPTIME.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$nu$veldezo$event_core$data$model$RaceStartType = is;
		int[] is1 = new int[Gender.values().length];
		try {
			is1[Gender.MALE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			is1[Gender.FEMALE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$nu$veldezo$shared$data$model$Gender = is1;
	}
}
