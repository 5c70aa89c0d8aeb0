package dialogs

import android.content.DialogInterface
import app.chat.messages.ShopProductMessageView
import entities.ShopProduct

/** The shop's confirm dialog's yes: the order is paid offline in the quantity shown. */
class PositiveListener(
    private val view: ShopProductMessageView,
    private val quantity: Int,
    private val shopProduct: ShopProduct,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val chatMessage = view.chatMessageContent?.chatMessage ?: return
        view.viewModel.payOffline(chatMessage, shopProduct, quantity)
    }
}
