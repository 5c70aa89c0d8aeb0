// Stand-in for Adyen's checkout UI (com.adyen.checkout:ui), which the package registry doesn't serve.
// Not part of the app: payments are not available here, so every payment start is answered with an
// error at once and nothing is ever paid.
package com.adyen.checkout.ui

import android.app.Activity

object CheckoutController {
    @JvmStatic
    fun startPayment(activity: Activity, handler: CheckoutSetupParametersHandler) {
        handler.onError(IllegalStateException("Payments are not available"))
    }
}
