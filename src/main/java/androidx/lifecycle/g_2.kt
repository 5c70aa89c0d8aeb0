package androidx.lifecycle

/** A callback an observer hands each emitted value to (the merged observers' kinds cast to it). */
typealias g_2 = (Any?) -> Any?
