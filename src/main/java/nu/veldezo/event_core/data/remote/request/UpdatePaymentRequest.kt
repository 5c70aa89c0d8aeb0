package nu.veldezo.event_core.data.remote.request

import com.squareup.moshi.Json

/** A store purchase reported to the server: the app's package, the product, its token and what it is for. */
data class UpdatePaymentRequest(
    @Json(name = "package_name") val packageName: String,
    @Json(name = "product_id") val productId: String,
    @Json(name = "purchase_token") val purchaseToken: String,
    val meta: Any,
)
