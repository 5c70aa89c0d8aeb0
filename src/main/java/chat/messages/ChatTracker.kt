/*
 * Logs chat analytics events for carousel item displays and for shop product quantity changes,
 * purchases and failed purchases. Each method reads the current show event and chat from the
 * supplier at call time and logs nothing when either one is null. The carousel method also needs
 * the user record. Parameters come from the AnalyticsParams helpers and are then extended with
 * positions, counts, quantities or an error code.
 */
package chat.messages

import app.analytics.AnalyticsParams
import app.analytics.AnalyticsParams.addChatParams
import app.analytics.AnalyticsParams.addProductQuantity
import app.analytics.AnalyticsParams.addShowParams
import app.analytics.AnalyticsTracker
import app.events.AnalyticsEvent
import app.sync.EventParams
import entities.AppUserRecord as ChatMetadata
import entities.Chat
import entities.ChatMessage
import entities.EventEntity
import entities.ShopProduct

class ChatTracker(
    val tracker: AnalyticsTracker,
    val chatMetadata: ChatMetadata?,
    val chatStateSource: () -> Pair<EventEntity?, Chat?>,
) {
    // The chat screen reads the three under these names.
    val analyticsTracker: AnalyticsTracker get() = tracker
    val appUser: ChatMetadata? get() = chatMetadata
    /**
     * Calls the supplier again each time, so the pair reflects the state at the moment of the
     * call.
     */
    fun showAndChat(): Pair<EventEntity?, Chat?> = chatStateSource()

    fun trackCarouselItemDisplayed(modelData: ChatMessage?, position: Int, itemsCount: Int) {

        // The state is read fresh on each display and is never cached.
        val chatNState = chatStateSource()

        val event = chatNState.first
        val chat = chatNState.second

        if (event != null && chat != null && chatMetadata != null) {
            // Show and chat params always go in. Message type and origin are added only with a
            // message, and the carousel name only when it is set. Position and item count are
            // added in every case.
            val params = EventParams(8).apply {
                addShowParams(event)
                addChatParams(chat)
                if (modelData != null) {
                    putString("type", "message_type", modelData.type)
                    // The origin is turned into a string before it is stored.
                    putString("origin", "message_origin", modelData.origin.toString())
                    val carouselName = modelData.carousel
                    if (carouselName != null) {
                        putString("carouselName", "carousel_name", carouselName)
                    }
                }
                // putInt takes the value first, while putString takes it last.
                putInt(position, "position", "position")
                putInt(itemsCount, "numberOfItems", "number_of_items")
            }
            tracker.logEvent(AnalyticsEvent.CAROUSEL_ITEM_DISPLAYED, params)
        }

    }

    fun trackShopProductBuyFailed(chatMessage: ChatMessage, shopProduct: ShopProduct?, errorCode: Int) {
        // Product params are used when a product is given, and chat message params otherwise. For
        // example, a null product with errorCode 3 logs the message params plus error_code 3.
        val (event, chat) = chatStateSource()

        if (tracker != null && event != null && chat != null) {
            tracker.logEvent(
                AnalyticsEvent.SHOP_PRODUCT_BUY_FAIL,
                (if (shopProduct != null) AnalyticsParams.buildProductMessageParams(event, chat, chatMessage, shopProduct)
                else AnalyticsParams.buildChatMessageParams(event, chat, chatMessage)).apply {
                    putInt(errorCode, "errorCode", "error_code")
                }
            )
        }
    }

    /** A purchase the user turned down in the confirm dialog, with the quantity it showed. */
    fun trackShopProductBuyFailure(chatMessage: ChatMessage, shopProduct: ShopProduct, quantity: Int) {
        // Logs the same event as trackShopProductBuyFailed, but it carries the quantity instead of
        // an error code.
        val (event, chat) = chatStateSource()
        if (event != null && chat != null) {
            tracker.logEvent(
                AnalyticsEvent.SHOP_PRODUCT_BUY_FAIL,
                AnalyticsParams.buildProductMessageParams(event, chat, chatMessage, shopProduct).apply {
                    addProductQuantity(quantity, shopProduct)
                }
            )
        }
    }

    /** The quantity of a shop product was changed on its card. */
    fun trackShopProductValueChange(chatMessage: ChatMessage, shopProduct: ShopProduct, quantity: Int) =
        trackProduct(AnalyticsEvent.SHOP_PRODUCT_VALUE_CHANGE, chatMessage, shopProduct, quantity)

    /** A shop product was bought in the quantity. */
    fun trackShopProductBuySuccess(chatMessage: ChatMessage, shopProduct: ShopProduct, quantity: Int) =
        trackProduct(AnalyticsEvent.SHOP_PRODUCT_BUY_SUCC, chatMessage, shopProduct, quantity)

    /**
     * Shared by the value-change and buy-success methods. They differ only in the event they log.
     */
    private fun trackProduct(event: AnalyticsEvent, chatMessage: ChatMessage, shopProduct: ShopProduct, quantity: Int) {
        val (show, chat) = chatStateSource()
        if (show != null && chat != null) {
            tracker.logEvent(event, AnalyticsParams.buildProductMessageParams(show, chat, chatMessage, shopProduct).apply {
                addProductQuantity(quantity, shopProduct)
            })
        }
    }
}
