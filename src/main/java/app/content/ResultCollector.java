package app.content;

import java.util.ArrayList;
import java.util.Set;

import collections.CollectionUtils;
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationKt;
import io.ktor.client.plugins.contentnegotiation.DefaultIgnoredTypesJvmKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/**
 * The name set starts as DEFAULT plus every Custom key, with duplicates collapsed; entries starts
 * empty.
 */
public final class ResultCollector {
    public final Set names;
    public final ArrayList entries;
    /** Told of each result after it was collected; may be null. */
    public kotlin.jvm.functions.Function1 listener;

    public ResultCollector() {
        this.names = CollectionsKt.toMutableSet(SetsKt.plus(DefaultIgnoredTypesJvmKt.getDefaultIgnoredTypes(), (Iterable) ContentNegotiationKt.getDefaultCommonIgnoredTypes()));
        this.entries = new ArrayList<>();
    }

    /** Keeps the result in entries, in arrival order. */
    public void collect(Object result) { this.entries.add(result); }
}
