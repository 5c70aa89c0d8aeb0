package entities

/**
 * A row of the chat store's `purchased_item` table.
 */
data class PurchasedItem(
    val uuid: String,
    val purchasedItemCollectionUuid: String,
    val typeCode: Long,
    val templateCode: Long,
    val sortOrder: Long,
    val scanCode: String?,
    val humanReadableCode: String?,
    val numberOfImages: Long,
    val numberOfTicketImages: Long,
    val name: String?,
    val description: String?,
    val currency: String?,
    val price: Long?,
    val tax: Long?,
    val priceInclTax: Long?,
    val infoUrl: String?,
    val infoButtonText: String?,
    val buyMoreUrl: String?,
    val buyMoreButtonText: String?,
    val receiver: String?,
    val receiverState: String,
)
