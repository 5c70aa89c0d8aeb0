/*
 * Connects the about bottom sheet to Hilt and injects its single dependency. The first attach
 * callback builds and stores a context wrapper, then fetches the fragment's component and sets the
 * subclass's configBridge from the root component's provider. The component manager behind
 * generatedComponent is created lazily under a lock. Both attach overloads follow the same
 * wrapper-then-inject order, and the injected flag limits injection to once per instance.
 */
package nu.veldezo.event_core.feature.about;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider.Factory;

import com.google.android.gms.internal.measurement.w1_2;

import util.ContextUtils;

import app.di.AppComponent;

import config.ConfigBridge;

import checks.CacheValidator;

import talvatix.AboutBottomSheetComponent;

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

public abstract class Hilt_AboutBottomSheetFragment extends EventBaseBottomSheetFragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentManager;
    public boolean contextReady;
    /**
     * Volatile so that the unlocked read in generatedComponent sees a fully built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_AboutBottomSheetFragment() {
        // layout resource id
        super(2131558514);
    }

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                // Checked again under the lock because two threads may both pass the outer null
                // check; only the first of them creates the manager.
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null is returned only while there is no host context and the wrapper did not record a
        // ready one. After detach, if contextReady was true, the earlier wrapper is still
        // returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final Factory getDefaultViewModelProviderFactory() {
        return w1_2.s(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new FragmentContextWrapper(super.getContext(), this);
            this.contextReady = ContextUtils.isContextReady(super.getContext());
        }
    }

    public final void injectOnce() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The casts require this object to be an AboutBottomSheetFragment and the component to
        // also be an AppComponent. A failed cast throws after injected is already true.
        AboutBottomSheetComponent component = (AboutBottomSheetComponent) generatedComponent();
        ((AboutBottomSheetFragment) this).configBridge = (ConfigBridge) ((AppComponent) component).rootComponent.configBridgeProvider.get();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.componentManager;
        boolean sameActivity = true;
        // This is false only when a wrapper from an earlier attach resolves to a different
        // activity. On the first attach no wrapper exists yet, so the check passes.
        if (fragmentContextWrapper != null && FragmentComponentManager.findActivity(fragmentContextWrapper) != activity) {
            sameActivity = false;
        }
        CacheValidator.validate(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectOnce();
    }
}
