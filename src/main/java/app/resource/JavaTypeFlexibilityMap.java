/*
 * Builds a table indexed by JavaTypeFlexibility ordinal that gives FLEXIBLE_LOWER_BOUND 1,
 * FLEXIBLE_UPPER_BOUND 2 and INFLEXIBLE 3; every other slot stays 0.
 */
package app.resource;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility;

public abstract class JavaTypeFlexibilityMap {
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$load$java$lazy$types$JavaTypeFlexibility;

    static {
        int[] is = new int[JavaTypeFlexibility.values().length];
        // Each store has its own try, so a constant absent at run time leaves its slot at 0 while
        // the rest still fill.
        try {
            is[JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[JavaTypeFlexibility.FLEXIBLE_UPPER_BOUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[JavaTypeFlexibility.INFLEXIBLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlin$reflect$jvm$internal$impl$load$java$lazy$types$JavaTypeFlexibility = is;
    }
}
