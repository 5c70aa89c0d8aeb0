/*
 * Acts as a no-argument function that, when invoked, logs the order's chat id and starts a
 * checkout on the held activity, with checkout parameters handled by a handler built on the error
 * callback.
 */
package app.sync2

import androidx.fragment.app.FragmentActivity
import payment.PaymentApiHolder
import callbacks.ErrorCallback
import com.adyen.checkout.ui.CheckoutController
import com.garnoro.close.model.transfer.ShopProductForOrder
import timber.log.Timber

class AdyenPaymentLauncher(
    private val activity: FragmentActivity,
    private val order: ShopProductForOrder,
    paymentApiHolder: PaymentApiHolder,
    private val errorCallback: ErrorCallback
) : () -> Unit {


    override fun invoke() {
        val chatId = order.chatId
        Timber.d("startPaymentRequestOnAdyen - chatId:$chatId")
        CheckoutController.startPayment(
            activity,
            CheckoutParametersHandler(errorCallback)
        )

    }

}
