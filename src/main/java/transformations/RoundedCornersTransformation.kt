/*
 * A Glide bitmap transformation that rounds some or all corners of a loaded image. Radius and
 * corner type together decide the output, the disk cache key and equality, so Glide reuses a
 * cached result only for identical settings.
 */
package transformations

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import imaging.CornerType
import java.security.MessageDigest

/** Rounds the corners of a loaded image by [radius] px ([cornerType] names the corners). */
class RoundedCornersTransformation(private val radius: Int, private val cornerType: CornerType) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val r = radius.toFloat()
        return when (cornerType) {
            CornerType.ALL -> TransformationUtils.roundedCorners(pool, toTransform, radius)
            // The floats are the top-left, top-right, bottom-right and bottom-left radii. For
            // example, TOP with radius 8 rounds only the two upper corners, by 8 px each.
            CornerType.TOP -> TransformationUtils.roundedCorners(pool, toTransform, r, r, 0f, 0f)
            CornerType.BOTTOM -> TransformationUtils.roundedCorners(pool, toTransform, 0f, 0f, r, r)
            CornerType.LEFT -> TransformationUtils.roundedCorners(pool, toTransform, r, 0f, 0f, r)
            CornerType.RIGHT -> TransformationUtils.roundedCorners(pool, toTransform, 0f, r, r, 0f)
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key includes both settings; otherwise images rounded differently would share one
        // disk cache entry.
        messageDigest.update("RoundedCornersTransformation($radius,$cornerType)".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is RoundedCornersTransformation && other.radius == radius && other.cornerType == cornerType

    override fun hashCode(): Int = radius * 31 + cornerType.hashCode()
}
