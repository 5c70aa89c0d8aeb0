package yd

import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.util.AttributeKey
import td.ClientScope

/** Installs a Ktor client plugin on a [ClientScope]'s client. */
class PluginInstaller(val plugin: HttpClientPlugin<Any, Any>) {
    val key: AttributeKey<Any> get() = plugin.key

    /** The plugin made from its configuration, set up by [block]. */
    fun prepare(block: kotlin.jvm.functions.Function1<Any?, Any?>): Any = plugin.prepare { block.invoke(this) }

    fun install(pluginData: Any, scope: ClientScope) = plugin.install(pluginData, scope.client)
}
