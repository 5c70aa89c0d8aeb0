package rg;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's empty list under the name the callers use. */
public final class s_2 {
    public static final List C = CollectionsKt.emptyList();

    private s_2() {
    }
}
