package sending

import hooks.SendInterceptor
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin

/** Looks up the plugins installed in a client. */
object Plugins {
    /** The installed plugin of [key] (only the send plugin is looked up this way). */
    @JvmStatic
    fun plugin(client: HttpClient, key: SendPlugin.Key): Any = SendPlugin(client.plugin(HttpSend))
}

/** Ktor's send plugin: [interceptors] wrap each sending of a request. */
class SendPlugin(private val httpSend: HttpSend) {
    val interceptors = Interceptors()

    inner class Interceptors {
        /** Adds an interceptor: it runs on every request sent, in the order added. */
        fun add(interceptor: SendInterceptor) {
            httpSend.intercept { request -> interceptor.invoke(this, request) }
        }
    }

    /** The key the send plugin is looked up by. */
    object Key
}
