/*
 * Handles two kinds of LiveData values for ShopProductMessageView, chosen by type: 0 means
 * ShopPaymentState with a ChatMessageContent payload, and any other type means Show with a
 * CardBinding payload. For payment states, an offline confirmation opens the view's confirm
 * dialog. Success or failure shows a message and, when a positive last quantity is stored in
 * preferences, reports the outcome to the chat tracker. The stored last-purchase keys are then
 * removed for every status except STARTED. For Show values, the observer copies the currency text
 * into the view and colors the shop action bar.
 */
package app.chat.messages

import androidx.lifecycle.Observer
import com.garnoro.close.R
import com.garnoro.close.ui.chat.detail.view.ShopProductActionBar
import content.ChatMessageContent
import content.ShopPaymentState
import databinding.CardBinding
import model.Show
import paymentfailure.PaymentFailureType
import paymentstatus.PaymentStatus
import preferences.MainLooperHolder
import logging.Logger
import viewutil.ViewUtils

/**
 * payload and value are cast without checks according to type, so a mismatched pairing throws
 * ClassCastException inside onChanged.
 */
class ShopStatusObserver(
    val view: ShopProductMessageView,
    val payload: Any?,
    val type: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val content = payload as ChatMessageContent
                val status = value as ShopPaymentState
                val chatTracker = view.chatTracker
                val context = view.activity
                val result = status.status
                val paymentError = status.failure

                // This check runs first, so offline confirmation takes the quantity currently in
                // storage for the product bound when this observer was built, not the stored last
                // quantity.
                if (result == PaymentStatus.CONFIRM_OFFLINE) {
                    val chatMessage = content.chatMessage
                    val shopProduct = content.shopProductInfo?.shopProduct()
                    if (chatMessage != null && shopProduct != null) {
                        val quantity = view.productQuantityStorage.getQuantity(shopProduct)
                        view.showConfirmDialog(chatMessage, shopProduct, quantity)
                    }
                } else {
                    val prefs = MainLooperHolder.get(context)
                    // The result is -1 when no quantity was saved, and only values above zero lead
                    // to tracking below.
                    val lastQuantity = prefs.getInt("com.garnoro.close.SHOP_BUY_LAST_QUANTITY", -1)
                    if (result == PaymentStatus.SUCCESS) {
                        val okText: String = context.getString(R.string.payment_success)
                        ViewUtils.showMessage(context, okText)
                        // With a stored quantity of 2, success is tracked as 2 units of the
                        // product in the view's current content, which may differ from this
                        // observer's payload after a rebind.
                        if (lastQuantity > 0) {
                            val current = view.chatMessageContent
                            val chatMessage = current?.chatMessage
                            val shopProductInfo = current?.shopProductInfo
                            if (chatMessage != null && shopProductInfo != null) {
                                val shopProduct = shopProductInfo.shopProduct()
                                chatTracker.trackShopProductBuySuccess(
                                    chatMessage,
                                    shopProduct,
                                    lastQuantity
                                )
                            }
                        }
                    } else if (result == PaymentStatus.FAILURE) {
                        val errorType = paymentError?.type
                        Logger.log("updateShopStatus failure paymentFailureType:${errorType}")

                        // A null type shows the generic payment error. Each listed type maps to
                        // its own message, and any unlisted type shows nothing.
                        when (errorType) {
                            null -> {
                                ViewUtils.showMessage(
                                    context,
                                    context.getString(R.string.payment_error)
                                )
                            }

                            // All three session failure types share one message.
                            PaymentFailureType.SESSION_CREATION_FAILED,
                            PaymentFailureType.SESSION_EXPIRED,
                            PaymentFailureType.SESSION_UNAVAILABLE -> {
                                // "session unable to start" message
                                ViewUtils.showMessage(
                                    context,
                                    context.getString(2132018123)
                                )
                            }

                            PaymentFailureType.CANCELLED -> {
                                ViewUtils.showMessage(
                                    context,
                                    context.getString(R.string.payment_cancelled)
                                )
                            }

                            PaymentFailureType.ERROR -> {
                                ViewUtils.showMessage(
                                    context,
                                    context.getString(R.string.payment_error)
                                )
                            }

                            PaymentFailureType.PENDING -> {
                                ViewUtils.showMessage(
                                    context,
                                    context.getString(R.string.payment_pending)
                                )
                            }

                            PaymentFailureType.REFUSED -> {
                                ViewUtils.showMessage(
                                    context,
                                    context.getString(R.string.payment_refused)
                                )
                            }

                            PaymentFailureType.PAYMENT_METHOD_UNSUPPORTED -> {
                                // "payment option unsupported" message
                                ViewUtils.showMessage(
                                    context,
                                    context.getString(2132018120)
                                )
                            }

                            PaymentFailureType.PAYMENT_OPTION_UNSUPPORTED -> {
                                // "payment option unsupported" message
                                ViewUtils.showMessage(
                                    context,
                                    context.getString(2132018120)
                                )
                            }

                            else -> {}
                        }
                        // Failure is tracked after the message, under the same positive-quantity
                        // rule as success, whatever the error type.
                        if (lastQuantity > 0) {
                            val current = view.chatMessageContent
                            val chatMessage = current?.chatMessage
                            val shopProductInfo = current?.shopProductInfo
                            if (chatMessage != null && shopProductInfo != null) {
                                val shopProduct = shopProductInfo.shopProduct()
                                chatTracker.trackShopProductBuyFailure(chatMessage, shopProduct, lastQuantity)
                            }
                        }
                    } else if (result == PaymentStatus.CONFIRM_OFFLINE) {
                        val current = view.chatMessageContent
                        val chatMessage = current?.chatMessage
                        val shopProductInfo = current?.shopProductInfo
                        if (chatMessage != null && shopProductInfo != null) {
                            val shopProduct = shopProductInfo.shopProduct()
                            view.showConfirmDialog(chatMessage, shopProduct, lastQuantity)
                        }
                    }
                    // Forget the last purchase unless it has only just started
                    if (result != PaymentStatus.STARTED) {
                        // Removes the message id, product id and quantity keys in one edit, so a
                        // later update reads a quantity of -1 and tracks nothing.
                        val edit = prefs.edit()
                        edit.remove("com.garnoro.close.SHOP_BUY_LAST_CHAT_MESSAGE_UUID")
                        edit.remove("com.garnoro.close.SHOP_BUY_LAST_SHOP_PRODUCT_UUID")
                        edit.remove("com.garnoro.close.SHOP_BUY_LAST_QUANTITY")
                        edit.apply()
                    }
                }
            }

            else -> {
                // A null Show changes nothing, and currencyText keeps its previous value.
                val holder = payload as CardBinding
                val show = value as Show?

                if (show != null) {
                    view.currencyText = show.currencyText
                    (holder.shopProductActionBar as ShopProductActionBar).setShowBackgroundColor(show)
                }
            }
        }
    }

}
