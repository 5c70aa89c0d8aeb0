/*
 * Wires a tracking-map fragment into Hilt and gives it its own analytics screen tracker. On
 * attach, either onAttach overload makes the context wrapper and then, once per instance, takes
 * the lazily built component, treats it as both TrackingMapCallbacks and AppComponent, and assigns
 * a new ScreenTracker to the subclass's analytics field. getContext and onGetLayoutInflater return
 * wrappers tied to this fragment. The ViewModel factory is routed through w1_2.s.
 */
package nu.veldezo.event_core.feature.tracking;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import app.tracking.map.TrackingMapCallbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.measurement.w1_2;

import util.ContextUtils;

import validation.CacheValidator;

import app.di.AppComponent;

import editprofile.ScreenTracker;

import analytics.AnalyticsTracker;

/**
 * Base for the tracking map fragment; injects its analytics screen tracker once per instance.
 */
public abstract class Hilt_TrackingMapFragment extends Fragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentContext;
    public boolean disableGetContextFallback;
    /**
     * Read without the lock after the first creation, so it must be volatile for the
     * double-checked pattern in generatedComponent to publish a finished manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public Hilt_TrackingMapFragment() {
        // layout resource id
        super(2131558614);
    }

    @Override
    public final Object generatedComponent() {
        // Only the first caller that finds the manager missing creates it under componentLock;
        // later calls return the same manager's component.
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
            // Made from the host context seen at the first call, normally the one passed to
            // onAttach; later attaches keep this wrapper.
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            disableGetContextFallback = ContextUtils.isGetContextFallbackDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless the fallback was disabled; with it disabled, the
        // stored wrapper is returned even when the fragment has no host context.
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
            // Set before injecting; both onAttach overloads run on one attach and must not build a
            // second tracker.
            injected = true;
            TrackingMapCallbacks injector = (TrackingMapCallbacks) generatedComponent();
            // The cast requires every concrete subclass to be TrackingMapFragment; another
            // subclass would fail here with a ClassCastException.
            TrackingMapFragment fragment = (TrackingMapFragment) this;
            // The same component object is cast again, so it must implement both
            // TrackingMapCallbacks and AppComponent.
            AppComponent component = (AppComponent) injector;
            // A new screen tracker per fragment instance, over the singleton component's analytics
            // tracker; it is in place before onCreate runs.
            fragment.analytics = new ScreenTracker((AnalyticsTracker) component.parentComponent.analyticsTrackerProvider.get(), 12);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = getLayoutInflater(savedInstanceState);
        // The inflater comes from getLayoutInflater(savedInstanceState) and is cloned with a fresh
        // wrapper, so inflated views see this fragment's context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = componentContext;
        // Passes on the first attach, when no wrapper exists yet; on a re-attach, the activity
        // found from the old wrapper must be the same activity object now given.
        CacheValidator.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Shares the injected flag with onAttach(Context), so whichever overload runs first
        // assigns the tracker and the other skips it.
        if (!injected) {
            injected = true;
            TrackingMapCallbacks injector = (TrackingMapCallbacks) generatedComponent();
            TrackingMapFragment fragment = (TrackingMapFragment) this;
            AppComponent component = (AppComponent) injector;
            fragment.analytics = new ScreenTracker((AnalyticsTracker) component.parentComponent.analyticsTrackerProvider.get(), 12);
        }
    }
}
