package com.google.android.gms.internal.measurement

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.core.os.BundleCompat

/** Helpers the callers reach under this name. */
object y1 {
    /** A painter drawing the whole bitmap with the given filter quality (0 none, 1 low, 2 medium, 3 high). */
    @JvmStatic
    fun a(image: ImageBitmap, filterQuality: Int): Painter = BitmapPainter(
        image,
        filterQuality = when (filterQuality) {
            0 -> FilterQuality.None
            2 -> FilterQuality.Medium
            3 -> FilterQuality.High
            else -> FilterQuality.Low
        },
    )

    /** The modifier clipped to the shape. */
    @JvmStatic
    fun g(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /** The close icon. */
    @JvmStatic
    fun n(): ImageVector = Icons.Filled.Close

    /** A parcelable extra of the given class, or null. */
    @JvmStatic
    fun <T : Parcelable> p(bundle: Bundle, key: String, clazz: Class<T>): T? =
        BundleCompat.getParcelable(bundle, key, clazz)
}
