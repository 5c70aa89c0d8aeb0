/*
 * A Coil transformation that cuts the largest centred square from an image, draws it as a circle,
 * and then strokes a ring on the same circle. Both parameters are in the cache key, so each width
 * and colour is cached apart.
 */
package avatar

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import coil3.size.Size
import coil3.transform.Transformation
import kotlin.math.min

/** Crops an avatar to a circle with a [borderWidth] px ring in [borderColor] around it. */
class AvatarBorderTransformation(private val borderWidth: Float, private val borderColor: Int) : Transformation() {
    override val cacheKey: String = "AvatarBorderTransformation($borderWidth,$borderColor)"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val side = min(input.width, input.height)
        val output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val center = side / 2f
        // The radius is pulled in by half the border so the centred stroke stays inside the
        // bitmap. Side 100 and border 4 give radius 48, with the ring from 46 to 50.
        val radius = center - borderWidth / 2f
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // The image is centred on the square before it is cut to the circle.
        val matrix = android.graphics.Matrix().apply {
            // For a 200 by 100 input, side is 100 and the shader shifts 50 px left, so the middle
            // 100 columns are drawn.
            setTranslate(-(input.width - side) / 2f, -(input.height - side) / 2f)
        }
        shader.setLocalMatrix(matrix)
        paint.shader = shader
        canvas.drawCircle(center, center, radius, paint)
        if (borderWidth > 0f) {
            val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = borderWidth
                color = borderColor
            }
            canvas.drawCircle(center, center, radius, ring)
        }
        return output
    }
}
