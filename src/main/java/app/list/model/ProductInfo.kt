package app.list.model

/** How a product is bought: once, or as a subscription. */
sealed class ProductType

object ProductTypeInApp : ProductType()

object ProductTypeSubscription : ProductType()

/** A purchase option offered on the subscribe screen: store product id, kind and the texts shown. */
data class ProductInfo(
    val productId: String,
    val type: ProductType,
    val name: String,
    val description: String,
    val price: String,
)
