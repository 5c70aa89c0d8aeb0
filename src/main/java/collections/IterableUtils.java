package collections;

import kotlin.collections.CollectionsKt;

/** Kotlin iterable helper under the name the callers use. */
public final class IterableUtils {
    private IterableUtils() {
    }

    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
