package collections;

import java.util.List;

import kotlin.collections.ArraysKt;

/** Kotlin array helpers under the names the callers use. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static <T> List<T> toList(T[] elements) {
        return ArraysKt.toList(elements);
    }

    public static <T> List<T> asList(T[] elements) {
        return ArraysKt.asList(elements);
    }
}
