package Hd

import io.ktor.client.request.HttpRequestBuilder

/** A request being built, as the lowered code reaches it: [i] is its headers. */
class B_2(val request: HttpRequestBuilder) {
    val i: Bf.a get() = Bf.a(request.headers)
}
