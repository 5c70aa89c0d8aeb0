package com.google.android.gms.internal.measurement

import selectables.CrossStatus
import selectables.SelectableInfo

/** A selection being changed: [c] whether the start handle moves, [d] the text it is in; d() its cross status. */
class E1_2(@JvmField val c: Boolean, @JvmField val d: Any) {
    fun d(): CrossStatus {
        val info = d as SelectableInfo
        return when {
            info.startOffset < info.endOffset -> CrossStatus.NOT_CROSSED
            info.startOffset > info.endOffset -> CrossStatus.CROSSED
            else -> CrossStatus.COLLAPSED
        }
    }
}
