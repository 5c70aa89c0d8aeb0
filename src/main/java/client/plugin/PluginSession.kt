package client.plugin

import app.theme.DependencyFactory
import functions.Callback
import functions.Provider
import keys.PluginKey
import java.io.Closeable

class PluginSession(
    val key: PluginKey,
    val config: Any,
    val handler: Callback
) : Closeable {
    var pipeline: Provider = DependencyFactory(18)

    /**
     * Closing runs whichever provider pipeline holds at that moment, so reassigning pipeline
     * changes what close does.
     */
    override fun close() {
        pipeline.invoke()
    }
}
