/*
 * Sets up a Ktor request as a POST whose body is the ElevationDataRequest, encoded by the
 * serializer held in Functions, and adds x-region headers taken from the two FunctionRegion
 * values. An instance can be passed anywhere an HttpRequestBuilder block is expected.
 */
package app.elevation

import io.github.jan.supabase.encode
import io.github.jan.supabase.functions.FunctionRegion
import io.github.jan.supabase.functions.Functions

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.http.Headers
import io.ktor.http.HttpMethod

import nu.veldezo.event_core.data.remote.request.ElevationDataRequest

class ElevationRequestBuilder(val instance: FunctionRegion, val region: FunctionRegion, val serializer: Functions, val request: ElevationDataRequest) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        // The method must be set here because the builder's own default is GET.
        builder.method = HttpMethod.Post
        builder.headers.appendAll(Headers.Empty)
        builder.header("x-region", region.value)
        builder.setBody(serializer.serializer.encode(request))
        builder.header("x-region", instance.value)
    }
}
