package purchase

import com.garnoro.close.api.facade.PaymentApiFacade

/** The payment part of the chat API, as the shop's buy use case holds it. */
class PaymentApiHolder(val paymentApiFacade: PaymentApiFacade)
