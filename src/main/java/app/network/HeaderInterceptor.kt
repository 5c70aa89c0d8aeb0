/*
 * Adds a fixed set of headers to every outgoing OkHttp request: JSON accept type, configured
 * language, app version code and name, and Android API level. It adds a bearer Authorization
 * header only when a token value is found. The version and OS header names embed the configured
 * app name.
 */
package app.network

import app.config.AppConfig
import app.storage.Local
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HeaderInterceptor : Interceptor, KoinComponent {
    private val appConfig: AppConfig by inject()
    /**
     * Evaluated once on first use, so header names keep the app name read at that moment.
     */
    private val appHeaderName: String by lazy { appConfig.appName }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()

        builder.method(original.method, original.body)
        builder.addHeader("Accept", "application/json")
        val language = appConfig.language
        builder.addHeader("Accept-Language", language)
        val headerName = "X-$appHeaderName-Version-Code"
        builder.addHeader(headerName, appConfig.versionCode.toString())
        val headerName2 = "X-$appHeaderName-Version-Name"
        builder.addHeader(headerName2, appConfig.versionName)
        val headerName3 = "X-$appHeaderName-Operating-System"
        val osValue = "Android (API level ${Build.VERSION.SDK_INT})"
        builder.addHeader(headerName3, osValue)
        
        // Falls back to the stored unique_identifier when no access token is held; with neither,
        // the request goes out without Authorization.
        val token = Local.getLocalAuthToken()?.accessToken ?: Local.shouldBackupPreferences.getString("unique_identifier", null)
        if (token != null) {
            builder.addHeader("Authorization", "Bearer $token")
        }

        return chain.proceed(builder.build())
    }
}
