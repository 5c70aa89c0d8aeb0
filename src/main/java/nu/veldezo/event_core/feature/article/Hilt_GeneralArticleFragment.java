/*
 * Supplies the Hilt base behaviour for the general article fragment. generatedComponent creates
 * its FragmentComponentManager on first call with double-checked locking, getContext returns the
 * wrapper made by ensureComponentManager, and onGetLayoutInflater clones inflaters onto a new
 * wrapper. Both attach callbacks validate or skip, build the wrapper, then obtain the component
 * once under the injected flag.
 */
package nu.veldezo.event_core.feature.article;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import articles.GeneralArticleComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider.Factory;

import com.google.android.gms.internal.measurement.w1_2;

import util.ContextUtils;

import checks.CacheValidator;

public abstract class Hilt_GeneralArticleFragment extends Fragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentManager;
    public boolean contextReady;
    /**
     * Null until generatedComponent first runs; volatile so that other threads see the assignment
     * made inside the lock.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_GeneralArticleFragment() {
        // layout resource id
        super(2131558457);
    }

    @Override
    public final Object generatedComponent() {
        // Skips locking once the manager exists. The repeated check inside the lock stops a second
        // thread that also saw null from replacing the manager.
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
        // Both conditions must hold to return null. Once contextReady is true, the stored wrapper
        // is returned even when the host context has gone.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final Factory getDefaultViewModelProviderFactory() {
        return w1_2.s(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            // Only the first call builds the wrapper, so it stays bound to the context seen at
            // that moment.
            this.componentManager = new FragmentContextWrapper(super.getContext(), this);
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
        // Set before the component is fetched, so a repeated attach callback returns early even if
        // this lookup threw.
        this.injected = true;
        ((GeneralArticleComponent) generatedComponent()).getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = getLayoutInflater(bundle);
        return layoutInflater.cloneInContext(new FragmentContextWrapper(layoutInflater, this));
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
        ((GeneralArticleComponent) generatedComponent()).getClass();
    }
}
