/*
 * Gives the weather forecast bottom sheet Hilt injection and a fragment-scoped context, on top of
 * EventBaseBottomSheetFragment with the given layout. Both onAttach overloads first build the
 * context wrapper and then, only while the injected flag is false, fetch the component from a
 * lazily made FragmentComponentManager and cast it to the sheet's injector type. getContext and
 * onGetLayoutInflater then supply wrapped contexts, and the default ViewModel factory is returned
 * through w1_2.s.
 */
package nu.veldezo.event_core.feature.weather;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import weatherforecast.WeatherForecastBottomSheet_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.measurement.w1_2;

import util.ContextUtils;

import validation.CacheValidator;

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

public abstract class Hilt_WeatherForecastBottomSheet extends EventBaseBottomSheetFragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentContext;
    public boolean disableGetContextFallback;
    /**
     * Written once under componentLock and read without it afterwards; volatile makes that
     * unlocked read see the finished object.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public Hilt_WeatherForecastBottomSheet() {
        // layout resource id
        super(2131558616);
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                // Two threads can both pass the outer null test, and this second test under the
                // lock lets only the first create the manager.
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // Runs once; later calls keep the first wrapper even if the host context has changed,
            // so the activity check in onAttach(Activity) relies on it.
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            disableGetContextFallback = ContextUtils.isGetContextFallbackDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null whenever the fragment has no host context and the fallback was not disabled
        // when the wrapper was made.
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
            // A shared guard for both attach overloads, so the injector cast runs at most once per
            // instance.
            injected = true;
            // The injector has no members to set; this only checks its type.
            ((WeatherForecastBottomSheet_GeneratedInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Takes the base class's inflater and clones it with a new wrapper, so layouts inflated
        // here see this fragment's context.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = componentContext;
        // The first attach has no wrapper and passes; a later attach must come from the same
        // activity that the stored wrapper belongs to.
        CacheValidator.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // The injector has no members to set; this only checks its type.
            ((WeatherForecastBottomSheet_GeneratedInjector) generatedComponent()).getClass();
        }
    }
}
