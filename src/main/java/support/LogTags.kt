package support

import android.content.Context

/** The tag the chat SDK logs under: the host app's package, once the SDK has started. */
object LogTags {
    var tag = "CloseChannel"
        private set

    fun init(context: Context) {
        tag = "CloseChannel/" + context.packageName
    }
}
