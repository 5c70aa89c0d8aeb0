package entities

/**
 * A row of the chat store's `purchased_item_collection` table.
 */
data class PurchasedItemCollection(
    val uuid: String,
)
