package collections;

import kotlin.jvm.functions.Function0;

/** The no-argument action a list row's button runs (the bottom bar's second form). */
public interface Unit extends Function0<Object> {
}
