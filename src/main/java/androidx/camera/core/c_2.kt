package androidx.camera.core

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import app.list.model.ArticleTarget
import app.list.model.ExploreTarget
import app.list.model.LiveTrackingTarget
import app.list.model.TimelineTarget
import json.MoshiProvider
import models.DetailTarget
import models.ListTarget
import models.NoTarget
import models.OverviewTarget
import nu.veldezo.event_core.data.model.ClickTargetData

object c_2 {
    /** The app's Koin application; setting it makes it the one that Koin components resolve from. */
    @JvmStatic
    var f: KoinApplication? = null
        set(value) {
            field = value
            if (value != null) {
                GlobalContext.startKoin(value)
            }
        }

    /** Listens for the fragment result sent under requestKey. */
    @JvmStatic
    fun A(fragment: Fragment, requestKey: String, listener: (String, Bundle) -> Unit) =
        fragment.setFragmentResultListener(requestKey, listener)

    /**
     * Fails for a text unit of unspecified type (packed type bits zero), as Compose's own arithmetic
     * check does before computing with one.
     */
    @JvmStatic
    fun f(packedTextUnit: Long) {
        require(packedTextUnit and 0xFF00000000L != 0L) { "Cannot perform operation for Unspecified type." }
    }

    /** Writes bytes startIndex until endIndex of value (big-endian) as lower-case hex into dst at dstOffset. */
    @JvmStatic
    fun m(value: Long, dst: ByteArray, dstOffset: Int, startIndex: Int, endIndex: Int) {
        var out = dstOffset
        for (i in startIndex until endIndex) {
            val byte = (value shr ((7 - i) * 8)).toInt() and 0xFF
            dst[out++] = HEX[byte shr 4]
            dst[out++] = HEX[byte and 0xF]
        }
    }

    private val HEX = "0123456789abcdef".toByteArray()

    /** value.sp as the packed text unit Compose passes around (unit type in the high bits, float bits low). */
    @JvmStatic
    fun r(value: Int): Long = u(value.toFloat(), SP)

    /** value.sp, packed. */
    @JvmStatic
    fun q(value: Double): Long = u(value.toFloat(), SP)

    /** A packed text unit of the given unit type bits and value, as Compose's pack does. */
    @JvmStatic
    fun u(value: Float, unitType: Long): Long = unitType or (value.toRawBits().toLong() and 0xFFFFFFFFL)

    private const val SP = 0x100000000L

    /**
     * The target of a notification from its "click_target_data" JSON ({"type": ..., "id": ...}):
     * the screen its type names, NoTarget when there is none or it can't be read.
     */
    @JvmStatic
    fun o(json: String?): Any {
        val data = json?.let { runCatching { MoshiProvider.moshi.adapter(ClickTargetData::class.java).fromJson(it) }.getOrNull() }
            ?: return NoTarget
        val id = data.id?.toLongOrNull()
        return when (data.type) {
            "article" -> ArticleTarget(id ?: 0)
            "list" -> ListTarget
            "overview" -> OverviewTarget
            "detail" -> if (id != null) DetailTarget(id, null) else NoTarget
            "explore" -> ExploreTarget
            "timeline" -> TimelineTarget
            "live_tracking" -> LiveTrackingTarget
            else -> NoTarget
        }
    }
}
