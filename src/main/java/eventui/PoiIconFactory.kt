package eventui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import event.state.EventState
import nu.veldezo.event_core.data.model.Icon
import nu.veldezo.event_core.data.model.Sport

/** Map marker icons for points of interest and events. */
object PoiIconFactory {

    /**
     * A round marker in the event's colour with the icon of [kind] (a Sport, or an Icon or its
     * ordinal) in white; a [selected] marker is drawn larger.
     */
    @JvmStatic
    fun createIcon(context: Context, kind: Any?, selected: Boolean): BitmapDescriptor {
        val iconRes = when (kind) {
            is Sport -> kind.iconRes
            is Icon -> kind.imageRes
            is Int -> Icon.entries.getOrNull(kind)?.imageRes
            else -> null
        }
        val density = context.resources.displayMetrics.density
        val size = ((if (selected) 44 else 32) * density).toInt()
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = EventState.getEventColor() }
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        val drawable = iconRes?.let { ContextCompat.getDrawable(context, it)?.mutate() }
        if (drawable != null) {
            val inset = size / 5
            drawable.setTint(android.graphics.Color.WHITE)
            drawable.setBounds(inset, inset, size - inset, size - inset)
            drawable.draw(canvas)
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
