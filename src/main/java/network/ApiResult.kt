package network

import java.io.Reader
import retrofit2.Response

/** A Retrofit response as the error mapping reads it: the raw HTTP response and the error body. */
class ApiResult(@JvmField val response: Response<*>) {
    val errorBody: Reader? get() = response.errorBody()?.charStream()
    val raw: okhttp3.Response get() = response.raw()
}
