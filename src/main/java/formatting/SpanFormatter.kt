package formatting

import android.text.TextUtils

object SpanFormatter {

    /** [format] with ^1, ^2 ... replaced by [args], keeping the args' spans (links). */
    @JvmStatic
    fun format(format: CharSequence, vararg args: CharSequence): CharSequence = TextUtils.expandTemplate(format, *args)
}
