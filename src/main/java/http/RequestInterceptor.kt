package http

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

/** Logs each request and its response line (method, URL, status, time) through Timber. */
class RequestInterceptor : Interceptor by logger()

private fun logger() = HttpLoggingInterceptor { Timber.tag("OkHttp").d(it) }.apply { level = HttpLoggingInterceptor.Level.BASIC }
