/*
 * Draws a Movie frame by frame into one reusable bitmap, then scales and centres that bitmap into
 * the drawable's bounds. start records the start time and notifies listeners. Each draw picks the
 * frame from the elapsed time, and then either invalidates again or calls stop once the repeats
 * are used up, which notifies the listeners of the end.
 */
package app.decoder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Movie
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import animation.AnimationListener
import coil3.gif.PixelOpacity
import coil3.size.Scale

/**
 * Plays a GIF [movie]: each frame is drawn into a bitmap of [config] and scaled into the bounds
 * (filled or fitted per [scale]). [repeatCount] -1 repeats for ever; [listeners] hear the start and
 * the end.
 */
class GifDrawable(val movie: Movie, val config: Bitmap.Config, val scale: Scale) : Drawable(), Animatable {

    var repeatCount: Int = -1
    val listeners = ArrayList<AnimationListener>()
    var animatedTransformation: ((Canvas) -> PixelOpacity)? = null
    var pixelOpacity: PixelOpacity = PixelOpacity.UNCHANGED
    /**
     * The getter is renamed so it does not clash with isRunning() from Animatable.
     */
    @get:JvmName("runningFlag")
    var isRunning: Boolean = false

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val frame = Bitmap.createBitmap(movie.width(), movie.height(), config)
    private val frameCanvas = Canvas(frame)
    private var startTime = 0L

    override fun draw(canvas: Canvas) {
        // A zero duration is raised to 1 so the division and modulo below stay defined.
        val duration = movie.duration().coerceAtLeast(1)
        // While stopped, the frame at time 0 is drawn.
        val elapsed = if (isRunning) SystemClock.uptimeMillis() - startTime else 0L
        val loop = (elapsed / duration).toInt()
        // With duration 1000, repeatCount 2 and 3500 ms elapsed, loop is 3, which exceeds 2, so
        // the last frame is shown and playback stops. A negative repeatCount never finishes.
        val finished = repeatCount >= 0 && loop > repeatCount
        movie.setTime(if (finished) duration else (elapsed % duration).toInt())
        // Clears the previous frame to transparent so frames with transparency do not pile up.
        frame.eraseColor(0)
        movie.draw(frameCanvas, 0f, 0f)
        // The transformation draws at the movie's own size, before scaling.
        animatedTransformation?.invoke(frameCanvas)
        val b = bounds
        val sx = b.width().toFloat() / movie.width()
        val sy = b.height().toFloat() / movie.height()
        // For bounds 200×100 and a 100×100 movie, sx is 2 and sy is 1. FILL takes 2 and overflows
        // the height; any other scale takes 1 and fits.
        val s = if (scale == Scale.FILL) maxOf(sx, sy) else minOf(sx, sy)
        canvas.save()
        // Centres the scaled frame on both axes.
        canvas.translate(b.left + (b.width() - movie.width() * s) / 2f, b.top + (b.height() - movie.height() * s) / 2f)
        canvas.scale(s, s)
        canvas.drawBitmap(frame, 0f, 0f, paint)
        canvas.restore()
        // The final frame is drawn before stopping; while running, invalidateSelf schedules the
        // next frame.
        if (finished) {
            stop()
        } else if (isRunning) {
            invalidateSelf()
        }
    }

    override fun start() {
        // A second start while running keeps the original start time; a later start begins again
        // from the first frame.
        if (isRunning) return
        isRunning = true
        startTime = SystemClock.uptimeMillis()
        listeners.forEach { it.onAnimationStart() }
        invalidateSelf()
    }

    override fun stop() {
        if (!isRunning) return
        isRunning = false
        listeners.forEach { it.onAnimationEnd() }
    }

    override fun isRunning(): Boolean = isRunning

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = when (pixelOpacity) {
        PixelOpacity.OPAQUE -> PixelFormat.OPAQUE
        PixelOpacity.TRANSLUCENT -> PixelFormat.TRANSLUCENT
        // The result is opaque only when the movie is opaque and the paint is fully opaque.
        PixelOpacity.UNCHANGED -> if (movie.isOpaque && paint.alpha == 255) PixelFormat.OPAQUE else PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicWidth(): Int = movie.width()

    override fun getIntrinsicHeight(): Int = movie.height()
}
