package utils;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin collection helpers under the names the callers use. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** Adds element unless it is null. */
    public static <T> void addIfNotNull(Collection<T> collection, @androidx.annotation.Nullable T element) {
        if (element != null) {
            collection.add(element);
        }
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }
}
