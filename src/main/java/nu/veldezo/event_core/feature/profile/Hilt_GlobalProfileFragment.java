/*
 * Gives GlobalProfileFragment, via a ProfileScreenFragment base, a wrapped context and a
 * dependency component made on first request. Both attach overloads call the superclass, create
 * the wrapper once, and resolve GlobalProfileComponent behind the injected flag. The activity
 * overload first checks that any existing wrapper was built for the same activity. getContext
 * returns the stored wrapper, while onGetLayoutInflater clones the inflater around a fresh one.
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

import di.GlobalProfileComponent;

import util.ContextUtils;

public abstract class Hilt_GlobalProfileFragment extends ProfileScreenFragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards creation of componentManager so that concurrent first calls build just one manager.
     */
    public final Object componentLock = new Object();

    public boolean injected = false;

    public FragmentContextWrapper contextWrapper;
    /**
     * Recorded once, alongside the wrapper. It keeps getContext returning the wrapper after the
     * base context becomes null.
     */
    public boolean hasSuperContext;

    public Hilt_GlobalProfileFragment() {
        // Forwards a fixed resource number to the ProfileScreenFragment constructor.
        super(2131558555);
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
            if (super.getContext() == null && !this.hasSuperContext) {
                return null;
            }
            ensureContextWrapper();
            return this.contextWrapper;
        }

        @Override
        public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            // Combines this fragment with the base class's default factory through w1_2.s, and
            // returns that result.
            return w1_2.s(this, super.getDefaultViewModelProviderFactory());
        }

        public final void ensureContextWrapper() {
            if (this.contextWrapper == null) {
                this.contextWrapper = new FragmentContextWrapper(super.getContext(), this);
                this.hasSuperContext = ContextUtils.hasSuperContext(super.getContext());
            }
        }

        @Override
        public final void onAttach(Context context) {
            super.onAttach(context);
            ensureContextWrapper();
            // The guard is flipped before the component is resolved, so only the first attach
            // overload to run does this work.
            if (!this.injected) {
                this.injected = true;
                GlobalProfileComponent component = ((GlobalProfileComponent) generatedComponent());
                GlobalProfileFragment fragment = (GlobalProfileFragment) this;
            }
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
            // Must run before the wrapper is ensured. It accepts a first attach, and otherwise
            // only the activity that the existing wrapper already belongs to.
            validation.CacheValidator.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments"
                            + " should not be retained.");
            ensureContextWrapper();
            if (!this.injected) {
                this.injected = true;
                GlobalProfileComponent component = ((GlobalProfileComponent) this.generatedComponent());
                GlobalProfileFragment fragment = (GlobalProfileFragment) this;
            }
        }
    }
