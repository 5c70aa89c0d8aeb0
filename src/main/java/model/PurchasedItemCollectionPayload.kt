package model


/** A purchased item collection as the chat API sends it: its uuid and its items. */
data class PurchasedItemCollectionPayload(
    val uuid: String,
    val items: List<PurchasedItemPayload> = emptyList(),
)

/** One item of a collection payload. */
data class PurchasedItemPayload(val purchasedItem: PurchasedItemImages)

/**
 * What the images of a purchased item depend on: its uuid, how many images ([imageCount]) and ticket
 * artworks ([artworkCount]) it has, and [imageUrls], the time (epoch ms) its images last changed.
 */
data class PurchasedItemImages(
    val uuid: String,
    val imageCount: Long = 0,
    val artworkCount: Long = 0,
    val imageUrls: Long? = null,
)
