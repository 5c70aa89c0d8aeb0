/*
 * Runs one step of an offline order payment through the payment facade. Kind 0 pays the chat's
 * open order offline. Any other kind first adds the product to the open order and passes a kind-0
 * copy of this action as that call's callback, so the offline payment runs when the facade invokes
 * it.
 */
package app.sync2

import callbacks.SuccessCallback
import com.garnoro.close.api.facade.PaymentApiFacade
import com.garnoro.close.model.transfer.ShopProductForOrder
import logging.LogConfig
import payment.PaymentApiHolder

class OfflinePaymentAction(
        private val shopProduct: ShopProductForOrder,
        private val apiHolder: PaymentApiHolder,
        private val orderCallback: SuccessCallback,
        private val callback: Function1<*, *>,
        private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                LogConfig.level
                "payOrderOffline - chatId:" + shopProduct.chatId
                (apiHolder.facade as PaymentApiFacade).payOrderOffline(shopProduct.chatId, orderCallback, callback)

            }
            else -> {
                LogConfig.level
                "addShopProductToOpenOrder - shopProductForOrder:$shopProduct"
                OfflinePaymentAction(shopProduct, apiHolder, orderCallback, callback,0).also { invoke ->
                    (apiHolder.facade as PaymentApiFacade).addShopProductToOpenOrder(shopProduct, invoke, callback)
                }
            }
        }
    }
}
