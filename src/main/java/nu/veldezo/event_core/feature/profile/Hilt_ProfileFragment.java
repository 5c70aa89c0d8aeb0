/*
 * Supplies ProfileFragment with a wrapped context and a dependency component that is created on
 * first request and then reused. Each attach overload calls the superclass, builds the context
 * wrapper once, and resolves ProfileComponent behind a one-time flag. The activity overload first
 * confirms that any existing wrapper belongs to the incoming activity. getContext serves the
 * stored wrapper, and inflation goes through a clone of the base inflater bound to a new wrapper.
 */
package nu.veldezo.event_core.feature.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.measurement.w1_2;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import di.ProfileComponent;

import util.ContextUtils;

public abstract class Hilt_ProfileFragment extends Fragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * One flag for both attach overloads, so the component is resolved only once per instance.
     */
    public boolean injected = false;

    public FragmentContextWrapper contextWrapper;
    public boolean hasSuperContext;

    public Hilt_ProfileFragment() {
        // Gives the androidx Fragment constructor a layout resource id, which its default
        // onCreateView inflates.
        super(2131558552);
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
            // Yields null before any base context exists. After the wrapper has recorded
            // hasSuperContext as true, the wrapper is returned even when the base context is null.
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
            // Runs once; both the wrapper and hasSuperContext come from the base context available
            // at that call.
            if (this.contextWrapper == null) {
                this.contextWrapper = new FragmentContextWrapper(super.getContext(), this);
                this.hasSuperContext = ContextUtils.hasSuperContext(super.getContext());
            }
        }

        @Override
        public final void onAttach(Context context) {
            super.onAttach(context);
            ensureContextWrapper();
            // Setting the flag first keeps this block to a single run, even if resolving the
            // component throws.
            if (!this.injected) {
                this.injected = true;
                ProfileComponent component = ((ProfileComponent) generatedComponent());
                ProfileFragment fragment = (ProfileFragment) this;
            }
        }

        @Override
        public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
            // Starts from the base class's inflater and clones it around a new
            // FragmentContextWrapper, so inflated views get the wrapped context.
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
        }

        @Override
        public final void onAttach(Activity activity) {
            super.onAttach(activity);
            FragmentContextWrapper wrapper = this.contextWrapper;
            // Checked before ensureContextWrapper. On a repeat attach, the wrapper's activity must
            // be the one now attaching.
            validation.CacheValidator.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments"
                            + " should not be retained.");
            ensureContextWrapper();
            if (!this.injected) {
                this.injected = true;
                ProfileComponent component = ((ProfileComponent) this.generatedComponent());
                ProfileFragment fragment = (ProfileFragment) this;
            }
        }
    }
