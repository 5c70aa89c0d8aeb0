/*
 * Adds Hilt wiring to the featured article fragment, which is a plain Fragment rather than a
 * bottom sheet. It holds one context wrapper, built on first attach and returned from getContext,
 * and a component manager created lazily under a lock. Both attach overloads build the wrapper
 * before touching the component. The injected flag makes the component lookup happen only once,
 * and nothing is assigned from it.
 */
package nu.veldezo.event_core.feature.article;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import articles.FeaturedArticleComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider.Factory;

import com.google.android.gms.internal.measurement.w1_2;

import util.ContextUtils;

import checks.CacheValidator;

public abstract class Hilt_FeaturedArticleFragment extends Fragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentManager;
    public boolean contextReady;
    /**
     * Written at most once, under componentManagerLock, and read without the lock, which is why it
     * is volatile.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_FeaturedArticleFragment() {
        // layout resource id
        super(2131558456);
    }

    @Override
    public final Object generatedComponent() {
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
        // Example: before attach the host context is null and contextReady is false, so null comes
        // back and no wrapper is created. After attach, the stored wrapper is returned.
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final Factory getDefaultViewModelProviderFactory() {
        return w1_2.s(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new FragmentContextWrapper(super.getContext(), this);
            // Evaluated against the context current when the wrapper is created; it is not
            // refreshed on later attaches.
            this.contextReady = ContextUtils.isContextReady(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FeaturedArticleComponent) generatedComponent()).getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = getLayoutInflater(bundle);
        // Views inflated with the clone get a new wrapper around this fragment as their context.
        return layoutInflater.cloneInContext(new FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.componentManager;
        boolean sameActivity = true;
        // A second attach to the same activity passes. Only an earlier wrapper that resolves to
        // another activity makes sameActivity false.
        if (fragmentContextWrapper != null && FragmentComponentManager.findActivity(fragmentContextWrapper) != activity) {
            sameActivity = false;
        }
        CacheValidator.validate(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FeaturedArticleComponent) generatedComponent()).getClass();
    }
}
