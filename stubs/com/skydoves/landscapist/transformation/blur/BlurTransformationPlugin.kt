// Stand-in for Landscapist's blur plugin (com.github.skydoves:landscapist-transformation), which the
// registry does not serve: the loaded image is drawn blurred, by a box blur of the given radius run
// twice over its pixels (across, then down).
package com.skydoves.landscapist.transformation.blur

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import com.skydoves.landscapist.plugins.ImagePlugin

class BlurTransformationPlugin(val radius: Int = 10) : ImagePlugin.PainterPlugin {
    @Composable
    override fun compose(imageBitmap: ImageBitmap, painter: Painter): Painter =
        remember(imageBitmap, radius) { BitmapPainter(blur(imageBitmap)) }

    private fun blur(image: ImageBitmap): ImageBitmap {
        // A hardware bitmap gives no access to its pixels: its copy in memory is read.
        val source = image.asAndroidBitmap().let { if (it.config == Bitmap.Config.HARDWARE) it.copy(Bitmap.Config.ARGB_8888, false) else it }
        val width = source.width
        val height = source.height
        val pixels = IntArray(width * height)
        source.getPixels(pixels, 0, width, 0, 0, width, height)
        val across = IntArray(pixels.size)
        for (y in 0 until height) boxBlur(pixels, across, y * width, 1, width)
        for (x in 0 until width) boxBlur(across, pixels, x, width, height)
        val blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        blurred.setPixels(pixels, 0, width, 0, 0, width, height)
        return blurred.asImageBitmap()
    }

    /** Each of the [count] pixels from [start], [step] apart, becomes the mean of those within [radius] of it. */
    private fun boxBlur(from: IntArray, to: IntArray, start: Int, step: Int, count: Int) {
        val sums = IntArray(4)
        fun add(index: Int, sign: Int) {
            val pixel = from[start + index.coerceIn(0, count - 1) * step]
            for (channel in 0 until 4) sums[channel] += sign * ((pixel ushr (channel * 8)) and 0xFF)
        }
        for (i in -radius..radius) add(i, 1)
        val size = 2 * radius + 1
        for (i in 0 until count) {
            to[start + i * step] = (0 until 4).fold(0) { pixel, channel -> pixel or ((sums[channel] / size) shl (channel * 8)) }
            add(i + radius + 1, 1)
            add(i - radius, -1)
        }
    }
}
