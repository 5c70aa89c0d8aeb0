package callbacks

import androidx.lifecycle.MutableLiveData
import content.ShopPaymentState
import paymentstatus.PaymentStatus

/**
 * What a chat shop payment call reports success to (kind 0: the order is paid): the purchase's
 * state becomes SUCCESS.
 */
class ResultCallback(val kind: Int, val state: MutableLiveData<ShopPaymentState>) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        state.postValue(ShopPaymentState(PaymentStatus.SUCCESS, null))
    }
}
