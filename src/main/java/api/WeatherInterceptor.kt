package api

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/** Tells the weather host which app asks (its package name) and that the answer is JSON. */
class WeatherInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("Accept", "application/json")
            .header("X-Android-Package", context.packageName)
            .build(),
    )
}
