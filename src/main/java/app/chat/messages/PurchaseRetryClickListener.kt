/*
 * Dialog button listener that, on click, records a failed shop product purchase through the view's
 * chat tracker, using the message, product and quantity it was built with.
 */
package app.chat.messages

import android.content.DialogInterface
import entities.ChatMessage
import entities.ShopProduct

class PurchaseRetryClickListener(
    val view: ShopProductMessageView,
    val chatMessage: ChatMessage,
    val shopProduct: ShopProduct,
    val quantity: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        view.chatTracker.trackShopProductBuyFailure(chatMessage, shopProduct, quantity)
    }
}
