package colors

import android.content.Context
import com.google.android.material.color.MaterialColors

/** The colour the context's theme gives [attr] (throws when the theme lacks it). */
fun Context.themeColor(attr: Int): Int = MaterialColors.getColor(this, attr, javaClass.simpleName)
