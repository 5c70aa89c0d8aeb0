/*
 * Extends ProfileScreenFragment with a wrapped context and a dependency component, and sets
 * EventProfileFragment's analyticsTracker from that component. Each attach overload calls the
 * superclass, builds the context wrapper once, and calls inject, which does its work only on the
 * first call. The activity overload first verifies that any earlier wrapper came from the same
 * activity. The component manager is made lazily under a lock, and getContext returns the stored
 * wrapper.
 */
package nu.veldezo.event_core.feature.profile;

import analytics.AnalyticsTracker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.AppComponent;

import com.google.android.gms.internal.measurement.w1_2;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import di.EventProfileComponent;


import util.ContextUtils;

public abstract class Hilt_EventProfileFragment extends ProfileScreenFragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    /**
     * Taken only when the manager is still null. The volatile read outside it keeps later calls
     * lock-free.
     */
    public final Object componentLock = new Object();

    public boolean injected = false;

    public FragmentContextWrapper contextWrapper;
    public boolean hasSuperContext;

    public Hilt_EventProfileFragment() {
        // Passes a fixed resource number to the ProfileScreenFragment constructor.
        super(2131558554);
    }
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
            // With no base context and hasSuperContext false, the result is null. Otherwise the
            // wrapper is created on demand and returned.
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
                this.contextWrapper = new FragmentContextWrapper(super.getContext(), this);
                this.hasSuperContext = ContextUtils.hasSuperContext(super.getContext());
            }
        }

        // Injects the fragment's dependencies at most once.
        public final void inject() {
            if (!this.injected) {
                // The flag is set first, so a failure while resolving the component leaves it true
                // and injection is not retried.
                this.injected = true;
                EventProfileComponent component = ((EventProfileComponent) generatedComponent());
                EventProfileFragment fragment = (EventProfileFragment) this;
                // Wraps the tracker, taken from the singleton component's provider after casting
                // to AppComponent, in an app.editprofile.ui.AnalyticsTracker with the constant 16.
                fragment.analyticsTracker = new app.editprofile.ui.AnalyticsTracker((AnalyticsTracker) ((AppComponent) component).singletonComponent.providesAnalyticsTrackerWrapperProvider.get(), 16);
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
            // Views inflated through this inflater see a new FragmentContextWrapper rather than
            // the unwrapped context.
            return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
        }

        @Override
        public final void onAttach(Activity activity) {
            super.onAttach(activity);
            FragmentContextWrapper wrapper = this.contextWrapper;
            // Evaluated before ensureContextWrapper. A null wrapper means a first attach;
            // otherwise the wrapper's activity must equal the one passed in.
            validation.CacheValidator.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments"
                            + " should not be retained.");
            ensureContextWrapper();
            inject();
        }
    }
