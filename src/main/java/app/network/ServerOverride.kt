package app.network

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The app's hosts (*.racehub.example, fixed in DependencyFactory) can be served from a server on
 * this machine: when the JVM system property `racehub.server` is set (e.g. http://127.0.0.1:PORT/),
 * every request to those hosts goes to it instead, with the same path and query; when it is unset,
 * nothing changes; `racehub.realtime`, when set, takes Supabase's realtime socket (paths under
 * /realtime/). Each OkHttp client the app builds (the Retrofit clients, Supabase's Ktor engine)
 * carries this interceptor. The property is read on each request.
 */
object ServerOverride : Interceptor {
    fun rewrite(url: HttpUrl): HttpUrl {
        // Supabase's realtime socket goes to `racehub.realtime` when that is set (a server that serves it apart).
        val realtime = System.getProperty("racehub.realtime")?.toHttpUrlOrNull()?.takeIf { url.encodedPath.startsWith("/realtime/") }
        val server = realtime ?: System.getProperty("racehub.server")?.toHttpUrlOrNull() ?: return url
        if (!url.host.endsWith("racehub.example")) return url
        return url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(request.newBuilder().url(rewrite(request.url)).build())
    }
}
