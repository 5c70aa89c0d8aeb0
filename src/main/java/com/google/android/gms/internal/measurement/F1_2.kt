package com.google.android.gms.internal.measurement

import android.os.Bundle
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf

/** Helpers the callers reach under this name. */
object F1_2 {
    /** A bundle of the given key/value pairs. */
    @JvmStatic
    fun i(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    /** The modifier sized to a square of this many dp. */
    @JvmStatic
    fun F(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
}
