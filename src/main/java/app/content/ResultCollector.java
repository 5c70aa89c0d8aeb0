package app.content;

import java.util.ArrayList;
import java.util.Set;

import collections.CollectionUtils;
import collections.Sequences;

/**
 * The name set starts as DEFAULT plus every Custom key, with duplicates collapsed; entries starts
 * empty.
 */
public final class ResultCollector {
    public final Set names;
    public final ArrayList entries;

    public ResultCollector() {
        this.names = CollectionUtils.toSet(Sequences.plus(ContentKey.DEFAULT, (Iterable) Custom.KEYS));
        this.entries = new ArrayList<>();
    }
}
