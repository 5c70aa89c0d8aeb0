/*
 * Gives the article bottom sheet its Hilt plumbing, with no fields to inject. A context wrapper is
 * made on the first attach and handed out by getContext, and the component manager is created
 * lazily under a lock. In both attach overloads the injection step only obtains the component
 * through generatedComponent, and the injected flag lets that step run once per instance.
 */
package nu.veldezo.event_core.feature.article;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import articles.ArticleBottomSheetComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider.Factory;

import com.google.android.gms.internal.measurement.w1_2;

import util.ContextUtils;

import checks.CacheValidator;

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

public abstract class Hilt_ArticleBottomSheetFragment extends EventBaseBottomSheetFragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentManager;
    public boolean contextReady;
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ArticleBottomSheetFragment() {
        // layout resource id
        super(2131558515);
    }

    @Override
    public final Object generatedComponent() {
        // The fast path skips the lock once the volatile manager is set; the inner check covers
        // two threads that both saw null.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        // Past the guard, the wrapper is created on first use, so the first getContext call with a
        // live host can itself build it.
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final Factory getDefaultViewModelProviderFactory() {
        return w1_2.s(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // Either attach overload may run first, or both may run for one attach. Whichever reaches
        // this point first sets the flag, and the other returns.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ArticleBottomSheetComponent) generatedComponent()).getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new FragmentContextWrapper(super.getContext(), this);
            // Recorded once, when the wrapper is created. getContext uses it to decide whether to
            // keep returning the wrapper after the host context is gone.
            this.contextReady = ContextUtils.isContextReady(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.componentManager;
        boolean sameActivity = true;
        if (fragmentContextWrapper != null && FragmentComponentManager.findActivity(fragmentContextWrapper) != activity) {
            sameActivity = false;
        }
        CacheValidator.validate(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ArticleBottomSheetComponent) generatedComponent()).getClass();
    }
}
