/*
 * Connects the race-detail bottom sheet to Hilt on top of EventBaseBottomSheetFragment with the
 * given layout. Either onAttach overload creates the fragment's context wrapper and, once per
 * instance, obtains the lazily made component and casts it to the sheet's injector type.
 * getContext returns that wrapper, onGetLayoutInflater wraps the base class's inflater, and the
 * default ViewModel factory goes through w1_2.s.
 */
package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import jalnorex.JalnoRexBottomSheetFragment_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.measurement.w1_2;

import util.ContextUtils;

import validation.CacheValidator;

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

public abstract class Hilt_JalnoRexBottomSheetFragment extends EventBaseBottomSheetFragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentContext;
    public boolean disableGetContextFallback;
    /**
     * Volatile so the first null check in generatedComponent can run without the lock and still
     * see a fully built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public Hilt_JalnoRexBottomSheetFragment() {
        // layout resource id
        super(2131558569);
    }

    @Override
    public final Object generatedComponent() {
        // After the first call the manager is set, so the synchronized block is only entered while
        // it is still null, and the second check keeps creation to one.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // Guarded by the null check, so the wrapper and the fallback flag reflect the context
            // seen at the first call only.
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            disableGetContextFallback = ContextUtils.isGetContextFallbackDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A missing host context yields null here unless the stored flag disabled that fallback,
        // in which case the existing or newly made wrapper is returned.
        if (super.getContext() == null && !disableGetContextFallback) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w1_2.s(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            // Set first so that a second onAttach call during the same attach finds it true and
            // skips the component fetch.
            injected = true;
            // The injector has no members to set; this only checks its type.
            ((JalnoRexBottomSheetFragment_GeneratedInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Starts from super.onGetLayoutInflater so the base bottom sheet's own inflater setup
        // stays in the chain before this fragment's wrapper is applied.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = componentContext;
        // If the instance was kept and re-attached elsewhere, the activity behind the old wrapper
        // differs from the new one and this check fails with the message given.
        CacheValidator.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // The injector has no members to set; this only checks its type.
            ((JalnoRexBottomSheetFragment_GeneratedInjector) generatedComponent()).getClass();
        }
    }
}
