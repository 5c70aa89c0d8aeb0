package i2

import android.content.Context
import androidx.core.content.ContextCompat

/** Permission checks under the short names the setup pages call. */
@Suppress("ClassName")
object c_2 {
    /** PackageManager.PERMISSION_GRANTED when the app holds [permission]. */
    @JvmStatic
    fun a(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
