package app.sync2;

import com.adyen.checkout.ui.CheckoutSetupParametersHandler;

/**
 * Declares no members, so only what the interface itself provides applies.
 */
public final class CheckoutParametersHandler implements CheckoutSetupParametersHandler {
}
