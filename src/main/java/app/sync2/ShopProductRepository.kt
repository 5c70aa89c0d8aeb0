package app.sync2

import app.network.Failure
import app.persistence.dao.ShopProductHolder
import com.garnoro.close.api.facade.ShopProductApiFacade
import entities.ShopProduct
import kotlin.concurrent.thread

/** The chat shop's products: fetched per chat message from the chat API and kept in the chat store. */
class ShopProductRepository(
    val shopProductDao: ShopProductHolder,
    val shopProductApiFacade: ShopProductApiFacade,
    val imageService: ImageService,
) {
    /** Fetches the product a message offers, stores it linked to the message, then calls onFetched with it. */
    fun getShopProductForDispatch(chatMessageUuid: String, onFetched: (Any) -> Unit, failureCallBack: (Failure) -> Unit) {
        shopProductApiFacade.getShopProduct(chatMessageUuid, { product ->
            // The answer arrives on the main thread; the store is written off it.
            thread {
                shopProductDao.insert(product, chatMessageUuid)
                onFetched(product)
            }
        }, failureCallBack)
    }

    /** The stored product of a message, or null before it was fetched. */
    fun getShopProduct(chatMessageUuid: String): ShopProduct? = shopProductDao.getShopProductOfMessage(chatMessageUuid)
}
