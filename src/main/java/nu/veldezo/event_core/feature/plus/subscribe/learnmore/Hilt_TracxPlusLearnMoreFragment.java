/*
 * Supplies TracxPlusLearnMoreFragment with a wrapped context and a dependency component that is
 * created on demand. Both attach overloads run the superclass, build the wrapper once, and resolve
 * TracxPlusLearnMoreComponent behind a one-time flag. Before that, the activity overload compares
 * any existing wrapper's activity with the incoming one. The stored wrapper backs getContext, and
 * layout inflation uses a newly made wrapper.
 */
package nu.veldezo.event_core.feature.plus.subscribe.learnmore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.measurement.w1_2;

import dagger.hilt.internal.GeneratedComponentManager;

import app.ui.TracxPlusLearnMoreComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import util.ContextUtils;

public abstract class Hilt_TracxPlusLearnMoreFragment extends Fragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock object used only while the component manager is first created.
     */
    public final Object componentLock = new Object();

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
            // Returns null before any context exists. Once hasSuperContext has been recorded as
            // true, the wrapper keeps being returned even when the base context reads null.
            if (super.getContext() == null && !this.hasSuperContext) {
                return null;
            }
            ensureContextWrapper();
            return this.contextWrapper;
        }

        @Override
        public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            // Passes the base class's default factory and this fragment to w1_2.s, and returns
            // what that call yields.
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
            // Flipping the flag before resolving the component keeps this to one pass across both
            // attach overloads. The component comes from generatedComponent, which creates the
            // manager on first use.
            if (!this.injected) {
                this.injected = true;
                TracxPlusLearnMoreComponent component = ((TracxPlusLearnMoreComponent) generatedComponent());
                TracxPlusLearnMoreFragment fragment = (TracxPlusLearnMoreFragment) this;
            }
        }

        @Override
        public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
            LayoutInflater inflater = getLayoutInflater(savedInstanceState);
            // Clones the inflater around a new FragmentContextWrapper, so inflated views see the
            // wrapped context instead of the plain one.
            return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
        }

        @Override
        public final void onAttach(Activity activity) {
            super.onAttach(activity);
            FragmentContextWrapper wrapper = this.contextWrapper;
            // Placed before the wrapper is ensured, so a first attach (null wrapper) always
            // passes. Later attaches must name the same activity as the existing wrapper.
            validation.CacheValidator.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments"
                            + " should not be retained.");
            ensureContextWrapper();
            if (!this.injected) {
                this.injected = true;
                TracxPlusLearnMoreComponent component = ((TracxPlusLearnMoreComponent) this.generatedComponent());
                TracxPlusLearnMoreFragment fragment = (TracxPlusLearnMoreFragment) this;
            }
        }
    }
