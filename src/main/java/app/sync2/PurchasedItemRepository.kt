/*
 * Clears or loads the cached images of each purchased item in a collection payload through the
 * image service. Every image is keyed by a category label and the item's uuid.
 */
package app.sync2

import com.garnoro.close.api.facade.PurchasedItemCollectionApiFacade
import app.persistence.dao.PurchasedItemCollectionDao
import image.ImageKey
import model.PurchasedItemCollectionPayload

class PurchasedItemRepository(
        val purchasedItemCollectionDao: PurchasedItemCollectionDao,
        val purchasedItemCollectionApiFacade: PurchasedItemCollectionApiFacade,
        val imageService: ImageService) {

    /**
     * Clears all three image keys for every item, whatever its counts; nothing is sent anywhere
     * here.
     */
    fun uploadItemImages(purchasedItemCCollectionPayload: PurchasedItemCollectionPayload) {
        for (purchasedItemC in purchasedItemCCollectionPayload.items) {
            val ref = purchasedItemC.purchasedItem.uuid
            imageService.clearImage(ImageKey("PURCHASED_ITEM_PROOF", ref))
            imageService.clearImage(ImageKey("PURCHASED_ITEM_ARTWORK", ref))
            imageService.clearImage(ImageKey("TICKET_ARTWORK", ref))
        }
    }

    /**
     * Loads images by count. artworkCount above 0 loads the ticket artwork. An imageCount of 1
     * loads only the proof, and 2 or more also loads the purchased-item artwork. imageUrls is
     * passed as loadImage's second argument.
     */
    fun uploadImagesForCounts(payload: PurchasedItemCollectionPayload) {
        for (purchasedItemC in payload.items) {
            val ref = purchasedItemC.purchasedItem.uuid
            val clientUpdatedAt = purchasedItemC.purchasedItem.imageUrls
            val artworkCount = purchasedItemC.purchasedItem.artworkCount
            val images = purchasedItemC.purchasedItem.imageCount
            if (artworkCount > 0) {
                imageService.loadImage(ImageKey("TICKET_ARTWORK", ref), clientUpdatedAt)
            }
            if (images > 0) {
                imageService.loadImage(ImageKey("PURCHASED_ITEM_PROOF", ref), clientUpdatedAt)
            }
            if (images > 1) {
                imageService.loadImage(ImageKey("PURCHASED_ITEM_ARTWORK", ref), clientUpdatedAt)
            }
        }
    }
}
