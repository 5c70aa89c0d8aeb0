package content

import entities.PurchasedItem
import entities.PurchasedItemCollection
import entities.PurchasedItemProperty

/** A purchased item (a ticket, a product) with the properties that describe how it is fulfilled. */
data class PurchasedItemWithFulfillment(
    val purchasedItem: PurchasedItem,
    val properties: List<PurchasedItemProperty>,
)

/** A purchased item collection message's collection with its items, in their sort order. */
data class PurchasedItemCollectionFull(
    val collection: PurchasedItemCollection,
    val items: List<PurchasedItemWithFulfillment>,
)
