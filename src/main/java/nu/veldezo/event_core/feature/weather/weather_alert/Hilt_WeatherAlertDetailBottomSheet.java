/*
 * Adds Hilt injection and a wrapped context to the weather alert detail bottom sheet, on top of
 * EventBaseBottomSheetFragment with the given layout. On attach, either overload sets up the
 * fragment's context wrapper and, once per instance, takes the component from a lazily made
 * FragmentComponentManager and casts it to the sheet's injector type. getContext returns that
 * wrapper, onGetLayoutInflater wraps the base class's inflater, and the default ViewModel factory
 * is passed through w1_2.s.
 */
package nu.veldezo.event_core.feature.weather.weather_alert;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import weatheralert.WeatherAlertDetailBottomSheet_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.measurement.w1_2;

import util.ContextUtils;

import validation.CacheValidator;

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

public abstract class Hilt_WeatherAlertDetailBottomSheet extends EventBaseBottomSheetFragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentContext;
    public boolean disableGetContextFallback;
    /**
     * Volatile so the unlocked read in generatedComponent never sees a manager that another thread
     * has only partly set up.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public Hilt_WeatherAlertDetailBottomSheet() {
        // layout resource id
        super(2131558616);
    }

    @Override
    public final Object generatedComponent() {
        // The lock is only taken while the manager is missing; the inner check makes sure one
        // manager is created even when two callers race.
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
            // Because of the null guard, a re-attach keeps the wrapper made on the first attach,
            // and onAttach(Activity) compares against that.
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            disableGetContextFallback = ContextUtils.isGetContextFallbackDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // If the fallback was disabled, the wrapper is returned even with no host context;
        // otherwise a detached fragment gets null.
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
            // Flipped before the cast, so whichever onAttach overload runs second during the same
            // attach does nothing further.
            injected = true;
            // The injector has no members to set; this only checks its type.
            ((WeatherAlertDetailBottomSheet_GeneratedInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Uses super.onGetLayoutInflater so any inflater changes made by the base bottom sheet are
        // kept under the new wrapper.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = componentContext;
        // Fails when a kept instance is attached to an activity other than the one found through
        // its existing wrapper; it passes on the first attach, when no wrapper exists.
        CacheValidator.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // The injector has no members to set; this only checks its type.
            ((WeatherAlertDetailBottomSheet_GeneratedInjector) generatedComponent()).getClass();
        }
    }
}
