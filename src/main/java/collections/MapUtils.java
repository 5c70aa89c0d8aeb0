package collections;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Kotlin map helper under the name the callers use. */
public final class MapUtils {
    private MapUtils() {
    }

    /** The entries as key/value pairs. */
    public static <K, V> List<Pair<K, V>> toPairList(Map<? extends K, ? extends V> map) {
        return MapsKt.toList(map);
    }
}
