package rg;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's collection helpers under the names the callers use. */
public final class q_2 {
    private q_2() {
    }

    /** A new mutable copy of the collection (toMutableList). */
    public static List q1(Collection collection) {
        return CollectionsKt.toMutableList(collection);
    }
}
