/*
 * Wraps the generated view binding's static bind call as a singleton one-argument function object,
 * for code that expects a View-to-binding callback.
 */
package feature.circuitbreaker

import android.view.View
import kotlin.jvm.functions.Function1 as Callback
import kotlin.jvm.internal.FunctionReferenceImpl
import nu.veldezo.event_core.databinding.FragmentCircuitBreakerDialogBinding

/**
 * The constructor arguments describe the referenced function: arity 1, owner class, name and JVM
 * signature.
 */
object CircuitBreakerDialogBindingFunction : FunctionReferenceImpl(
    1,
    FragmentCircuitBreakerDialogBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lnu/veldezo/event_core/databinding/FragmentCircuitBreakerDialogBinding;",
    0
), Callback<View, FragmentCircuitBreakerDialogBinding> {
    /**
     * Delegates to bind with no caching, so each call builds a new binding for the given view.
     */
    override fun invoke(p0: View): FragmentCircuitBreakerDialogBinding {
        return FragmentCircuitBreakerDialogBinding.bind(p0)
    }
}
