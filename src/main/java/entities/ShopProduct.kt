package entities

/**
 * A row of the chat store's `shop_product` table.
 */
data class ShopProduct(
    val uuid: String,
    val typeCode: Long,
    val templateCode: Long,
    val numberOfImages: Long,
    val name: String?,
    val description: String?,
    val minimumQuantity: Long,
    val maximumQuantity: Long,
    val startQuantity: Long,
    val buyButtonText: String?,
    val currency: String?,
    val price: Long?,
    val tax: Long?,
    val priceInclTax: Long?,
    val paymentOptions: List<String>,
) {
    /** The product as an order line names it: its uuid, the store's key (the chat API's order request names it so too). */
    val id: String get() = uuid
}
