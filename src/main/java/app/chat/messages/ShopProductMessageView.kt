/*
 * Renders a chat card for a shop product message and wires up its purchase flow. bind fills the
 * title and message text and hides the survey and web page bars. When product info exists, it also
 * shows the shop product action bar. It registers LiveData observers on the view model with the
 * detail fragment as lifecycle owner. Quantity changes reach the tracker through
 * onQuantityChanged, and payment-state updates go to ShopStatusObserver, which may call
 * showConfirmDialog. That dialog uses currencyText, which is filled by the Show observer, so it
 * stays empty until the view model's show emits.
 */
package app.chat.messages

import actions.BuyProductClickListener
import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import app.chat2.ChatViewModel
import chatdetail.ProductQuantityListener
import chatdetail.ProductQuantityStorage
import detail.ChatMessageDetailFragment
import com.bumptech.glide.c_2
import com.google.android.material.textview.MaterialTextView
import com.garnoro.close.R
import com.garnoro.close.ui.chat.detail.view.ProductQuantityView
import com.garnoro.close.ui.chat.detail.view.ShopProductActionBar
import com.garnoro.close.ui.chat.detail.view.SurveyActionView
import com.garnoro.close.ui.chat.detail.view.WebPageActionBar
import content.ChatMessageContent
import databinding.CardBinding
import databinding.ShopProductActionBarBinding
import dialogs.PositiveListener
import entities.ChatMessage
import entities.ShopProduct
import textutil.TextChecks
import chat.messages.ChatTracker
import util.PriceFormatter
import viewutil.ViewUtils
import java.lang.ref.WeakReference

class ShopProductMessageView(val activity: FragmentActivity,
                             val chatTracker: ChatTracker,
                             val viewModel: ChatViewModel,
                             val productQuantityStorage: ProductQuantityStorage,
                             val chatMessageDetailFragment: ChatMessageDetailFragment) : MessageContentHandler, ProductQuantityListener {

    /**
     * Holds the content of the latest bind. The buy click and ShopStatusObserver read this field
     * when the event happens, so a later bind changes what they report, and onQuantityChanged does
     * nothing while it is null.
     */
    var chatMessageContent: ChatMessageContent? = null
    /**
     * Written by the Show observer registered in bind; until the first Show arrives, the confirm
     * dialog formats its message with an empty currency.
     */
    var currencyText = ""

    /**
     * bind registers this view as a quantity listener with productQuantityStorage, and the buy
     * click also calls it. It only reports the quantity to the tracker and changes no view.
     */
    override fun onQuantityChanged(shopProduct: ShopProduct, quantity: Int) {
        val chatMessage = chatMessageContent?.chatMessage ?: return
        chatTracker.trackShopProductValueChange(chatMessage, shopProduct, quantity)
    }

    override fun bind(
        view: View,
        chatMessageContent: ChatMessageContent,
    ) {
        this.chatMessageContent = chatMessageContent

        c_2.h(view, chatMessageContent.chatMessage)

        val holder = CardBinding.bind(view)
        val actionBar = holder.shopProductActionBar as ShopProductActionBar
        ViewUtils.setTextAndVisibility(
            holder.titleText as MaterialTextView,
            chatMessageContent.shopProductInfo?.shopProduct()?.name
        )
        val text = chatMessageContent.chatMessage.text
        // Message text is used when TextChecks.hasText accepts it. Otherwise the product
        // description is used with a newline appended, and a missing description passes null.
        ViewUtils.setTextAndVisibility(
            holder.messageText as MaterialTextView,
            if (text != null && TextChecks.hasText(text)) {
                c_2.e(text)
            } else {
                chatMessageContent.shopProductInfo?.shopProduct()?.description?.plus("\n")
            }
        )

        // The card layout also holds survey and web page bars, so both are hidden and only the
        // shop bar can show.
        ViewUtils.hide(holder.surveyActionView as SurveyActionView)
        ViewUtils.hide(holder.webPageActionBar as WebPageActionBar)

        // A new view is made for each content the screen shows, so the observers of an earlier
        // bind are removed through the fragment that owns them.
        viewModel.shopPaymentState.removeObservers(chatMessageDetailFragment)
        viewModel.show.removeObservers(chatMessageDetailFragment)
        val shopProduct = chatMessageContent.shopProductInfo
        // Without shop product info, the action bar's visibility is left unchanged and no
        // payment-state observer is added. The Show observer below is still registered.
        if (shopProduct != null) {
            ViewUtils.prepareForDisplay(actionBar)
            actionBar.visibility = View.VISIBLE
            actionBar.setOnBuyClickListener(
                View.OnClickListener {
                    val product = this@ShopProductMessageView.chatMessageContent
                        ?.shopProductInfo
                        ?.shopProduct()
                        ?: return@OnClickListener
                    onQuantityChanged(product, productQuantityStorage.getQuantity(product))
                }
            )
            val item = shopProduct.shopProduct()
            val price = item.price
            val bh = ShopProductActionBarBinding.bind(actionBar)
            val spinner = bh.productQuantityView as ProductQuantityView
            val buyButton = bh.buyButton as AppCompatButton
            val priceTextView = bh.priceText as TextView
            spinner.setup(item, productQuantityStorage)
            val quantity = productQuantityStorage.getQuantity(item)

            // Shows the total for the stored quantity: price 250 with quantity 3 formats 750 in
            // the item's currency. A missing or non-positive price clears the text.
            priceTextView.text =
                if (price != null && price > 0) {
                    PriceFormatter.format(price * quantity, item.currency)
                } else {
                    null
                }
            val buyButtonText = item.buyButtonText
            buyButton.text =
                if (buyButtonText != null && !buyButtonText.isBlank()) {
                    buyButtonText
                } else {
                    actionBar.resources.getString(R.string.default_buy_button_text)
                }
            // Stored weakly, so the storage's listener list does not by itself keep the action bar
            // alive.
            productQuantityStorage.listeners.add(WeakReference(actionBar))
            buyButton.setOnClickListener(
                BuyProductClickListener(actionBar, item, productQuantityStorage, 0)
            )
            // Each bind registers a new observer with the fragment as lifecycle owner. It replaces
            // the observer of the previous bind.
            viewModel.shopPaymentState.observe(
                chatMessageDetailFragment,
                ShopStatusObserver(this@ShopProductMessageView, chatMessageContent, 0)
            )
        }
        // Removes every reference that still points to a ShopProductMessageView, then adds this
        // one. Cleared references and action bar entries stay in the list.
        productQuantityStorage.listeners.removeAll { it.get() is ShopProductMessageView }
        productQuantityStorage.listeners.add(WeakReference(this))
        // Registered whether or not the card has a product, because this observer sets
        // currencyText as well as coloring the shop action bar.
        viewModel.show.observe(
            chatMessageDetailFragment,
            ShopStatusObserver(this@ShopProductMessageView, holder, 1)
        )
    }

    /**
     * Asks the user to confirm quantity, product and total. The positive button goes to
     * PositiveListener, and the other button goes to PurchaseRetryClickListener, which records a
     * purchase failure.
     */
    fun showConfirmDialog(
        chatMessage: ChatMessage,
        shopProduct: ShopProduct,
        quantity: Int,
    ) {
        val title = activity.getString(R.string.shop_popup_title)
        val name = shopProduct.name
        val description = shopProduct.description
        // The product title falls back from name to description to the default shop name, each
        // judged by TextChecks.hasText.
        val productTitle = if (TextChecks.hasText(name)) {
            name
        } else if (TextChecks.hasText(description)) {
            description
        } else {
            activity.getString(R.string.shop_default_name)
        }
        val productNameText = "$quantity x $productTitle"
        val price = shopProduct.price
        val priceNum = if (price != null && price > 0) {
            PriceFormatter.format(price * quantity, shopProduct.currency)
        } else {
            null
        }
        // A missing or non-positive price shows as zero in the product's currency. For example,
        // quantity 2 at price 0 displays the formatted 0.
        val priceText = priceNum ?: PriceFormatter.format(0, shopProduct.currency)

        // build and show dialog
        val builder = AlertDialog.Builder(activity)
                .apply {
                    setTitle(title)
                    // The format string receives four arguments in this order: the "quantity x
                    // title" text, the currency text, then the price text.
                    setMessage(
                        activity.getString(
                            R.string.shop_popup_msg,
                            productNameText,
                            currencyText,
                            priceText,
                        )
                    )
                    setPositiveButton(
                        activity.getString(R.string.shop_popup_btn_title_yes),
                        PositiveListener(this@ShopProductMessageView, quantity, shopProduct)
                    )
                    setNegativeButton(
                        activity.getString(R.string.shop_popup_btn_title_retry),
                        PurchaseRetryClickListener(this@ShopProductMessageView, chatMessage, shopProduct, quantity)
                    )
                }

        builder.create().show()

    }
}
