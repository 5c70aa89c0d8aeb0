/*
 * Connects the fragment to a component that is built only on demand and to a wrapper around its
 * host context. Attaching only wraps the host context. Nothing in this class builds the component
 * during attach, so it is created on the first call to generatedComponent. getContext and
 * onGetLayoutInflater hand out the wrapper in place of the raw host context.
 */
package nu.veldezo.event_core.feature.participants;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.measurement.w1_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import managers.FragmentContextWrapper;

import nu.veldezo.event_core.R;

import util.ContextUtils;

import validation.CacheValidator;

/**
 * Hilt base of FindParticipantsFragment (what Hilt's bytecode transform gives an @AndroidEntryPoint
 * fragment): its component, its context wrapper, its view model factory and its layout. The
 * fragment has no members to inject.
 */
public abstract class Hilt_FindParticipantsFragment extends Fragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentContext;
    public boolean disableGetContextFallback;
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();

    public Hilt_FindParticipantsFragment() {
        super(R.layout.fragment_find_participants);
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock once a manager exists. The inner check stops two threads
        // that both saw null from each creating one.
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
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            disableGetContextFallback = ContextUtils.isGetContextFallbackDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before any attach this returns null. Once a wrapper exists and the host context reported
        // the fallback disabled, a detached fragment keeps returning that earlier wrapper.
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
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the wrapper is built here. Fragment's onAttach(Context) also calls
        // onAttach(Activity) when the host has an activity, and that overload builds the same
        // wrapper, so the second call changes nothing.
        initializeComponentContext();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context wraps this fragment, so inflated views do not see the bare activity.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = componentContext;
        // The check fails if the wrapper from an earlier attach belongs to another activity, which
        // means this instance was attached to a new host.
        CacheValidator.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }
}
