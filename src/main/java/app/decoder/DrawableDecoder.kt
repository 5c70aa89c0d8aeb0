/*
 * Decodes an image source into a Drawable through the platform ImageDecoder and wraps it in a
 * DecodeResult. decode runs the blocking decodeToDrawable inside runInterruptible, so cancelling
 * the coroutine interrupts the decoding thread. It then hands the drawable to applyAnimation,
 * which adds repeat count, callbacks and scaling only to animated images.
 */
package app.decoder

import android.graphics.ImageDecoder
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import core.asImage
import core.getExtra
import decode.DecodeResult
import decode.Decoder
import decode.ImageSource
import graphics.ScalingDrawable
import imaging.ImageRequest
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import platform.toImageDecoderSource
import app.util3.AppUtils

class DrawableDecoder(
    private val source: ImageSource,
    private val request: ImageRequest,
    private val useCache: Boolean
) : Decoder {

    override suspend fun decode(): DecodeResult {
        val booleanRef = Ref.BooleanRef()
        val drawable = runInterruptible { decodeToDrawable(booleanRef) }
        val result = drawable.applyAnimation()
        // isSampled reports whatever decodeToDrawable left in the ref, which starts as false.
        return DecodeResult(
            image = result.asImage(),
            isSampled = booleanRef.element
        )
    }

    private fun decodeToDrawable(sampledRef: Ref.BooleanRef): Drawable {
        val decodedSource = AppUtils.wrapIfZipArchive(source, useCache)
        // use closes decodedSource after the block returns or throws, so the drawable is fully
        // decoded before the source is released.
        return decodedSource.use {
            // Without a platform source, read the whole stream into a direct buffer.
            val imageSource = decodedSource.toImageDecoderSource(request, true) ?: run {
                val buffer = decodedSource.source().use { bufferedSource ->
                    bufferedSource.request(Long.MAX_VALUE)
                    // The request on the previous line asks for Long.MAX_VALUE bytes, so
                    // buffer.size is the whole remaining stream; a 1000-byte image gets a
                    // 1000-byte direct buffer.
                    val byteBuffer = ByteBuffer.allocateDirect(bufferedSource.buffer.size.toInt())
                    // Bytes move from the source buffer into byteBuffer until the source buffer
                    // reports exhausted.
                    while (!bufferedSource.buffer.exhausted()) {
                        bufferedSource.buffer.read(byteBuffer)
                    }
                    // After copying, the position sits at the end; flip sets the limit there and
                    // the position to 0, so 1000 written bytes become readable from index 0
                    // instead of looking empty.
                    byteBuffer.flip()
                    byteBuffer
                }
                ImageDecoder.createSource(buffer)
            }

            ImageDecoder.decodeDrawable(imageSource) { decoder, _, _ ->
                decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
                decoder.isMutableRequired = true
            }
        }
    }

    /**
     * Only an AnimatedImageDrawable is changed and wrapped in ScalingDrawable with request.scale;
     * any other drawable is returned as is.
     */
    suspend fun Drawable.applyAnimation(): Drawable = when (this) {
        is AnimatedImageDrawable -> {
            // -2 leaves the drawable's own repeat count untouched; any other value is written
            // without a range check.
            if (request.getExtra(ImageRequest2.repeatCount) != -2) {
                repeatCount = request.getExtra(ImageRequest2.repeatCount)
            }

            val onStart = request.getExtra(ImageRequest2.onAnimationStart)
            val onEnd = request.getExtra(ImageRequest2.onAnimationEnd)
            if (onStart != null || onEnd != null) {
                // Registration runs on the main dispatcher, and immediate skips the redispatch
                // when the caller is already there; nothing is registered when both hooks are
                // null.
                withContext(Dispatchers.Main.immediate) {
                    registerAnimationCallback(object : Animatable2.AnimationCallback() {
                        override fun onAnimationStart(drawable: Drawable) {
                            onStart?.provide()
                        }

                        override fun onAnimationEnd(drawable: Drawable) {
                            onEnd?.provide()
                        }
                    })
                }
            }
            ScalingDrawable(this, request.scale)
        }
        else -> this
    }
}
