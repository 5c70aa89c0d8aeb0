/*
 * Gathers a plugin's hooks in call order: each addHook call wraps a hook and its suspend block in
 * a PluginEntry and appends it to the public hooks list, next to the client, config and an
 * attributes object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package client.plugin

import app.theme.DependencyFactory
import kotlin.coroutines.jvm.internal.SuspendLambda
import io.ktor.client.HttpClient as HttpRequestExecutor
import keys.PluginKey
import java.util.ArrayList

class PluginBuilder(
    key: PluginKey,
    val client: HttpRequestExecutor,
    val pluginConfig: Any
) {

    // Store hooks
    val hooks = ArrayList<PluginEntry>()

    val attributes = DependencyFactory(18)

    // Function to add hooks
    fun addHook(
        hook: ClientHook,
        block: SuspendLambda
    ) {
        hooks.add(PluginEntry(hook, block))
    }
}
