/*
 * A lifecycle observer that, when its owner is destroyed, passes the property's current binding to
 * the onClear callback and then clears the binding.
 */
package app.lifecycle.observers;

import kotlin.jvm.functions.Function1;

import bindings.ViewBindingProperty;

import androidx.viewbinding.ViewBinding;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.h_2;

public final class CallbackDestroyObserver implements h_2 {
    public final ViewBindingProperty callbacks;

    public CallbackDestroyObserver(ViewBindingProperty viewBindingProperty) {
        this.callbacks = viewBindingProperty;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        ViewBindingProperty viewBindingProperty = this.callbacks;
        ViewBinding viewBinding = (ViewBinding) viewBindingProperty.binding;
        // onClear receives only a non-null binding.
        if (viewBinding != null) {
            viewBindingProperty.onClear.invoke(viewBinding);
        }
        // Clearing even when the binding is already null means a second destroy finds null and
        // does not call onClear again for the same binding.
        viewBindingProperty.binding = null;
    }
}
