@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package client.plugin

import io.ktor.client.HttpClient
import kotlin.coroutines.jvm.internal.SuspendLambda

/** A point of the client's pipelines a plugin's handler is installed at. */
interface ClientHook {
    fun install(client: HttpClient, block: SuspendLambda)
}

/** A handler a plugin builder holds with the hook it goes to. */
class PluginEntry(val hook: ClientHook, val block: SuspendLambda)
