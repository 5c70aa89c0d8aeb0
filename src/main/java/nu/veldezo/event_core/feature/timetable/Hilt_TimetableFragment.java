/*
 * Sets up Hilt injection and a wrapped context for a fragment built on the given layout. Either
 * onAttach overload builds the context wrapper and, guarded by the injected flag, fetches the
 * fragment's component once through a lazily made FragmentComponentManager and casts it to
 * ShowRepository. After that, getContext and onGetLayoutInflater hand out FragmentContextWrapper
 * instances instead of the raw host context. The default ViewModel factory is passed through
 * w1_2.s together with this fragment.
 */
package nu.veldezo.event_core.feature.timetable;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import app.timetable.ShowRepository;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.measurement.w1_2;

import util.ContextUtils;

import validation.CacheValidator;

public abstract class Hilt_TimetableFragment extends Fragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentContext;
    public boolean disableGetContextFallback;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager that another
     * thread has fully published.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public Hilt_TimetableFragment() {
        // layout resource id
        super(2131558613);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the outer test skips the lock once the manager is set, and the inner
        // test stops two threads that both saw null from each creating a manager.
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
            // Built only once, from whatever host context is present on the first call; the
            // fallback flag is read from that same context and is not read again afterwards.
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            disableGetContextFallback = ContextUtils.isGetContextFallbackDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach or after detach, super.getContext() is null, and the method returns null
        // unless the flag read from the context disabled that fallback.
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
            injected = true;
            // The injector has no members to set; this only checks its type.
            ((ShowRepository) generatedComponent()).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = getLayoutInflater(savedInstanceState);
        // Each call clones the inflater with a new wrapper, separate from componentContext, so
        // views inflated here get a context tied to this fragment.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = componentContext;
        // On the first attach componentContext is still null and the check passes; if a kept
        // instance is attached to a second activity, the wrapper still finds the first one, so the
        // comparison fails.
        CacheValidator.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // The injector has no members to set; this only checks its type.
            ((ShowRepository) generatedComponent()).getClass();
        }
    }
}
