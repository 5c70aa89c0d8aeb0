/*
 * Wraps a ViewBindingProperty and builds one ObserverDispatcher from it. The b callback passes
 * that dispatcher to f, and onDestroy passes the same instance to j, both on the
 * view-lifecycle-owner LiveData of the property's fragment.
 */
package app.lifecycle.observers;

import bindings.ViewBindingProperty;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.h_2;

public final class ViewLifecycleObserver implements h_2 {
    public final ObserverDispatcher observer;

    public ViewLifecycleObserver(ViewBindingProperty fragment) {
        // A single instance is kept so that both lifecycle calls receive the identical observer
        // object.
        ObserverDispatcher observerDispatcher = new ObserverDispatcher(0, fragment);
        this.fragment = fragment;
        this.observer = observerDispatcher;
    }

    public final ViewBindingProperty fragment;

    @Override
    public final void b(LifecycleOwner owner) {
        ((Fragment) fragment.fragment).getViewLifecycleOwnerLiveData().f(observer);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        ((Fragment) fragment.fragment).getViewLifecycleOwnerLiveData().j(observer);
    }
}
