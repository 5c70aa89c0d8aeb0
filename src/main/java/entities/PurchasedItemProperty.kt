package entities

/**
 * A row of the chat store's `purchased_item_property` table.
 */
data class PurchasedItemProperty(
    val uuid: String,
    val purchasedItemUuid: String,
    val groupCode: Long,
    val groupSortOrder: Long,
    val groupName: String,
    val keyCode: Long,
    val keySortOrder: Long,
    val keyName: String,
    val value: String,
)
