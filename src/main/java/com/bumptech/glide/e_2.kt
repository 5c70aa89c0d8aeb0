package com.bumptech.glide

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector

/** Compose helpers the lowered code reaches under this name. */
object e_2 {
    /** The back arrow icon. */
    @JvmStatic
    fun q(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack

    /** modifier.alpha(alpha). */
    @JvmStatic
    fun d(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)
}
