package app.sync2

import androidx.fragment.app.FragmentActivity
import app.payment.PaymentApiHolder
import app.ui.ErrorCallback
import com.adyen.checkout.ui.CheckoutController
import com.garnoro.close.model.transfer.ShopProductForOrder
import timber.log.Timber

/**
 * Used as a plain callback. Invoking it starts the Adyen checkout for this order.
 */
class AdyenPaymentLauncher(
    private val activity: FragmentActivity,
    private val order: ShopProductForOrder,
    paymentApiHolder: PaymentApiHolder,
    errorCallback: ErrorCallback
) : () -> Unit {


    override fun invoke() {
        val chatId = order.chatId
        Timber.d("startPaymentRequestOnAdyen - chatId:$chatId")
        CheckoutController.startPayment(
            activity,
            CheckoutParametersHandler()
        )

    }

}
