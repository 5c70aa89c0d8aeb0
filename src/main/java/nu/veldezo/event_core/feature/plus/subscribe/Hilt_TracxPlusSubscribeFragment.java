/*
 * Wraps the host context for TracxPlusSubscribeFragment and fills its purchaseHandler from a
 * dependency component. Each attach overload calls the superclass, builds the context wrapper
 * once, and then calls inject. The activity overload first checks any existing wrapper against the
 * activity now attaching. The component manager is created on first request under a lock and
 * reused afterwards. getContext hands out the stored wrapper, and inflated views receive a fresh
 * wrapper through onGetLayoutInflater.
 */
package nu.veldezo.event_core.feature.plus.subscribe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.AppComponent;

import billing.BillingManager;

import com.google.android.gms.internal.measurement.w1_2;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import app.plus.purchase.TracxPlusSubscribeComponent;

import util.ContextUtils;

public abstract class Hilt_TracxPlusSubscribeFragment extends Fragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Shared by both attach overloads, so injection happens once per instance.
     */
    public boolean injected = false;

    public FragmentContextWrapper contextWrapper;
    public boolean hasSuperContext;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the component manager is created only once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                    if (this.componentManager == null) {
                        this.componentManager = new FragmentComponentManager(this);
                    }
                }
            }
            return this.componentManager.generatedComponent();
        }

        @Override
        public final Context getContext() {
            // Returns null only when the base has no context and hasSuperContext is still false.
            // Otherwise the wrapper is built if needed and returned.
            if (super.getContext() == null && !this.hasSuperContext) {
                return null;
            }
            ensureContextWrapper();
            return this.contextWrapper;
        }

        @Override
        public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            return w1_2.s(this, super.getDefaultViewModelProviderFactory());
        }

        public final void ensureContextWrapper() {
            if (this.contextWrapper == null) {
                // Built only once; hasSuperContext is read from the same base context at that
                // moment and is not refreshed here.
                this.contextWrapper = new FragmentContextWrapper(super.getContext(), this);
                this.hasSuperContext = ContextUtils.hasSuperContext(super.getContext());
            }
        }

        // Injects the fragment's dependencies at most once.
        public final void inject() {
            if (!this.injected) {
                // The flag is set first, so a failure while resolving the component is not retried
                // on a later attach.
                this.injected = true;
                TracxPlusSubscribeComponent component = ((TracxPlusSubscribeComponent) generatedComponent());
                TracxPlusSubscribeFragment fragment = (TracxPlusSubscribeFragment) this;
                // The BillingManager is fetched from the singleton component's provider, which is
                // reached by casting the fragment component to AppComponent.
                fragment.purchaseHandler = (BillingManager) ((AppComponent) component).singletonComponent.providesBillingManagerProvider.get();
            }
        }

        @Override
        public final void onAttach(Context context) {
            super.onAttach(context);
            ensureContextWrapper();
            inject();
        }

        @Override
        public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
            LayoutInflater inflater = getLayoutInflater(savedInstanceState);
            return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
        }

        @Override
        public final void onAttach(Activity activity) {
            super.onAttach(activity);
            FragmentContextWrapper wrapper = this.contextWrapper;
            // Must precede ensureContextWrapper. A second attach is accepted only when the first
            // wrapper's activity is the activity passed in.
            validation.CacheValidator.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments"
                            + " should not be retained.");
            ensureContextWrapper();
            inject();
        }
    }
