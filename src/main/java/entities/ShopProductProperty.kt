package entities

/**
 * A row of the chat store's `shop_product_property` table.
 */
data class ShopProductProperty(
    val uuid: String,
    val shopProductUuid: String,
    val groupCode: Long,
    val groupSortOrder: Long,
    val groupName: String,
    val keyCode: Long,
    val keySortOrder: Long,
    val keyName: String,
    val value: String,
)
