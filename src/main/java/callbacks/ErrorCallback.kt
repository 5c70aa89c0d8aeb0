package callbacks

import androidx.lifecycle.MutableLiveData
import content.ShopPaymentState
import errors.PaymentError
import paymentfailure.PaymentFailureType
import paymentstatus.PaymentStatus
import purchase.BuyProductUseCase

/**
 * What a chat shop payment call reports failure to (kind 0: the order could not be placed or
 * paid): the purchase's state becomes FAILURE with an error.
 */
class ErrorCallback(val useCase: BuyProductUseCase, val state: MutableLiveData<ShopPaymentState>, val kind: Int) : (Any?) -> Unit {
    override fun invoke(failure: Any?) {
        state.postValue(ShopPaymentState(PaymentStatus.FAILURE, PaymentError(PaymentFailureType.ERROR)))
    }
}
