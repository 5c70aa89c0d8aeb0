package app.sync2;

import com.adyen.checkout.ui.CheckoutSetupParametersHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The checkout's handler of a shop order's online payment: a failed start goes to the error callback.
 */
public final class CheckoutParametersHandler implements CheckoutSetupParametersHandler {
    /** What a failed checkout reports to: the purchase's failure. */
    private final Function1<Object, Unit> errorCallback;

    public CheckoutParametersHandler(Function1<Object, Unit> errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public void onError(Exception error) {
        errorCallback.invoke(error);
    }
}
