/*
 * Sets up Hilt for the settings screen: a component made on first request, a context wrapper made
 * at attach, an inflater tied to the fragment, and a default view model factory from w1_2.s.
 * Unlike a plain inject, this one reaches the chat SDK's controller through the application and
 * assigns SettingsFragment's emailHelper a PaymentApiHolder. It builds that holder from the
 * controller graph's payment facade and a production config. Attach makes the wrapper first and
 * runs inject afterwards. getContext and onGetLayoutInflater are not final here, so a subclass can
 * override them.
 */
package nu.veldezo.event_core.feature.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.measurement.w1_2;
import com.garvizo.close.channel.sdk.CloseChannelController;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import managers.FragmentContextWrapper;

import nu.veldezo.event_core.R;

import payment.PaymentApiHolder;

import util.ContextUtils;

import validation.CacheValidator;

/**
 * Hilt base of SettingsFragment (what Hilt's bytecode transform gives an @AndroidEntryPoint fragment): its
 * component, its context wrapper, its view model factory and its layout.
 */
public abstract class Hilt_SettingsFragment extends Fragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentContext;
    public boolean disableGetContextFallback;
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the SDK calls, so the second inject on the same attach does nothing, and if those
     * calls throw, later attaches also skip the assignment.
     */
    public boolean injected = false;

    public Hilt_SettingsFragment() {
        // The layout id goes to Fragment's constructor, whose default onCreateView inflates it.
        super(R.layout.fragment_settings);
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    // The volatile field, checked again under the lock, means only one manager
                    // exists per fragment.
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
    public Context getContext() {
        // Before the first attach the flag is false, so a missing base context gives null.
        if (super.getContext() == null && !disableGetContextFallback) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModelProvider(this) uses the factory returned by w1_2.s for this fragment and the
        // default factory.
        return w1_2.s(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // requireActivity() works here because super.onAttach has already run in both
            // overloads, so a host activity is set.
            injected = true;
            // The chat SDK's payment access (its graph is built with the controller); the environment is the
            // release stage the application gives Bugsnag.
            CloseChannelController.Companion.getInstance(requireActivity().getApplication());
            ((SettingsFragment) this).emailHelper = new PaymentApiHolder(CloseChannelController.graph.getPaymentApiFacadeProvider().get(), new PaymentApiHolder.Config("production"));
        }
    }

    @Override
    public void onAttach(Context context) {
        // AndroidX's onAttach(Context) calls the Activity overload when there is a host activity,
        // so the first inject, with its SDK calls, runs from there, and the inject on the next
        // line does nothing.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater gets a fresh wrapper, not componentContext, so inflated settings views see
        // the fragment's context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = componentContext;
        // The first attach passes because the wrapper is null; a re-attach to a different activity
        // makes checkState fail with the message.
        CacheValidator.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
