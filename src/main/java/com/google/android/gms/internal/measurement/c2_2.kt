package com.google.android.gms.internal.measurement

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Compose's lazy row as the callers name it. */
object c2_2 {
    /** LazyRow(modifier) { content }. */
    @Composable
    fun b(modifier: Modifier, content: LazyListScope.() -> Unit) = LazyRow(modifier, content = content)
}
