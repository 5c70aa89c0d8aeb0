/*
 * Gives ProfileSetupPrivacyFragment a FragmentComponentManager created on first request and a
 * FragmentContextWrapper for its context and inflater. Each onAttach builds the wrapper, then once
 * per instance casts the generated component to ProfileSetupPrivacyFragment_GeneratedInjector and
 * this instance to ProfileSetupPrivacyFragment. The Activity overload additionally checks that a
 * wrapper from an earlier attach belongs to the same activity.
 */
package nu.veldezo.event_core.feature.profile.setup;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.measurement.w1_2;

import contexts.ContextUtils;

import profilesetup.ProfileSetupPrivacyFragment_GeneratedInjector;

import checks.CacheValidator;

public abstract class Hilt_ProfileSetupPrivacyFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Volatile so that readers outside the lock see either null or a complete manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards the cast block; once true it stays true for this instance.
     */
    public boolean injected = false;

    public Hilt_ProfileSetupPrivacyFragment() {
        super(2131558562);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: a thread that waited on the lock finds the manager already set and does
        // not create another.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null comes back only when the superclass context is null and hasBaseContext is false;
        // after the wrapper is built with a marked base context, it is returned regardless.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public FragmentContextWrapper contextWrapper;
    public boolean hasBaseContext;

    /**
     * Later calls do nothing once the wrapper exists, so its base is fixed at the first call.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new FragmentContextWrapper(super.getContext(), this);
            hasBaseContext = ContextUtils.checkContext(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = getLayoutInflater(savedInstanceState);
        // Takes the inflater from getLayoutInflater(savedInstanceState) and clones it with a
        // FragmentContextWrapper for this fragment.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    /**
     * Delegates to w1_2.s with this fragment and the superclass default factory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w1_2.s(this,
            super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Only the component and fragment types are checked; nothing is injected.
            ProfileSetupPrivacyFragment_GeneratedInjector injector =
                (ProfileSetupPrivacyFragment_GeneratedInjector) generatedComponent();
            // A mismatched component or fragment type makes these casts throw ClassCastException.
            ProfileSetupPrivacyFragment fragment = (ProfileSetupPrivacyFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = contextWrapper;
        // Tested before initContextWrapper so it sees the wrapper from a prior attach; with no
        // wrapper yet the condition holds, but an earlier wrapper on another activity makes it
        // false.
        CacheValidator.checkArgument(wrapper == null
                || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Only the component and fragment types are checked; nothing is injected.
            ProfileSetupPrivacyFragment_GeneratedInjector injector =
                (ProfileSetupPrivacyFragment_GeneratedInjector) generatedComponent();
            ProfileSetupPrivacyFragment fragment = (ProfileSetupPrivacyFragment) this;
            injector.getClass();
        }
    }
}
