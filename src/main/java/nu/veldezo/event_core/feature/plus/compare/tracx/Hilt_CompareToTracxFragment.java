/*
 * Gives CompareToTracxFragment a wrapped context and a lazily built dependency component. Both
 * attach overloads call the superclass and create the context wrapper once. Then, behind the
 * injected flag, they resolve CompareToTracxComponent. The activity overload first checks that any
 * existing wrapper belongs to the activity now attaching. getContext returns the stored wrapper,
 * while onGetLayoutInflater clones the inflater around a new wrapper.
 */
package nu.veldezo.event_core.feature.plus.compare.tracx;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.measurement.w1_2;

import app.compare4.CompareToTracxComponent;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import util.ContextUtils;

public abstract class Hilt_CompareToTracxFragment extends Fragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards only the creation of the manager; reads made after creation skip the lock.
     */
    public final Object componentLock = new Object();

    public boolean injected = false;

    public FragmentContextWrapper contextWrapper;
    /**
     * Captured from the base context when the wrapper is first built. It lets getContext keep
     * returning the wrapper when the base context later reads null.
     */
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
            if (super.getContext() == null && !this.hasSuperContext) {
                return null;
            }
            ensureContextWrapper();
            return this.contextWrapper;
        }

        @Override
        public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            // Hands this fragment and the base class's default factory to w1_2.s, and returns the
            // result unchanged.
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
            // The flag is set before the component is resolved, so this block runs once even if
            // both attach overloads fire. A resolution that throws is not retried.
            if (!this.injected) {
                this.injected = true;
                CompareToTracxComponent component = ((CompareToTracxComponent) generatedComponent());
                CompareToTracxFragment fragment = (CompareToTracxFragment) this;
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
            // Checked before ensureContextWrapper, which would otherwise always leave a wrapper in
            // place. The condition holds on a first attach or when the stored wrapper's activity
            // matches the new one.
            validation.CacheValidator.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments"
                            + " should not be retained.");
            ensureContextWrapper();
            if (!this.injected) {
                this.injected = true;
                CompareToTracxComponent component = ((CompareToTracxComponent) this.generatedComponent());
                CompareToTracxFragment fragment = (CompareToTracxFragment) this;
            }
        }
    }
