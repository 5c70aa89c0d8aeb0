/*
 * Loads a colour state list by resource id through AppCompat's resource helper; the result may be
 * null.
 */
package colorres

import android.content.Context
import android.content.res.ColorStateList
import androidx.appcompat.content.res.AppCompatResources

object ColorResources {
    fun getColorStateList(context: Context, resId: Int): ColorStateList? = AppCompatResources.getColorStateList(context, resId)
}
