/*
 * Pairs a plugin key and config with a handler; closing the session invokes the current pipeline
 * provider, which can be replaced before close.
 */
package client.plugin

import app.theme.DependencyFactory
import kotlin.jvm.functions.Function1 as Callback
import kotlin.jvm.functions.Function0 as Provider
import keys.PluginKey
import java.io.Closeable

class PluginSession(
    val key: PluginKey,
    val config: Any,
    val handler: Callback<Any?, Any?>
) : Closeable {
    var pipeline: Provider<Any?> = DependencyFactory(18)

    override fun close() {
        pipeline.invoke()
    }
}
