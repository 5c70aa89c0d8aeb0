package collections;

import java.util.Map;

/** Dagger's map builder under the name the generated component uses. */
public final class MapBuilder<K, V> {
    private final dagger.internal.MapBuilder<K, V> builder;

    public MapBuilder(int size) {
        builder = dagger.internal.MapBuilder.newMapBuilder(size);
    }

    public MapBuilder<K, V> put(K key, V value) {
        builder.put(key, value);
        return this;
    }

    public Map<K, V> build() {
        return builder.build();
    }
}
