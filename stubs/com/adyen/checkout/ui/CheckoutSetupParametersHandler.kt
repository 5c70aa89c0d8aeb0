// Stand-in for Adyen's checkout UI (see CheckoutController.kt): the app's handler of a payment setup.
package com.adyen.checkout.ui

interface CheckoutSetupParametersHandler {
    /** The payment could not start; by default nothing more happens. */
    fun onError(error: Exception) {}
}
