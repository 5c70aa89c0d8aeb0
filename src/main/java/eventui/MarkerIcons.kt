/*
 * Measures the text, sizes a bitmap to fit it with padding, draws a pill-shaped box and then the
 * text onto it, and wraps the bitmap as a map marker icon.
 */
package eventui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import event.state.EventState

/**
 * A map label: [text] on a rounded box, in the event's colour with white text when [filled], else
 * white with text in the event's colour.
 */
fun createMarkerIcon(context: Context, text: String, filled: Boolean): BitmapDescriptor {
    val density = context.resources.displayMetrics.density
    val color = EventState.getEventColor()
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 12 * density
        this.color = if (filled) Color.WHITE else color
    }
    val padding = 6 * density
    // Sizes scale with density: at density 2 the padding is 12 px, so text 50 px wide gives a
    // bitmap 74 px wide; empty text still gets 1 px.
    val width = (textPaint.measureText(text) + 2 * padding).toInt().coerceAtLeast(1)
    val height = (textPaint.fontSpacing + 2 * padding).toInt()
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = if (filled) color else Color.WHITE }
    // A corner radius of half the height rounds both short ends fully.
    canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), height / 2f, height / 2f, boxPaint)
    // ascent is negative, so the baseline lands one ascent below the top padding.
    canvas.drawText(text, padding, padding - textPaint.ascent(), textPaint)
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
