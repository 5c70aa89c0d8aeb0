package com.google.android.gms.internal.measurement;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Helpers the callers reach under this name. */
public final class w1_2 {
    private w1_2() {
    }

    /** The Hilt view model factory of a fragment, falling back to its default factory. */
    public static ViewModelProvider.Factory s(Fragment fragment, ViewModelProvider.Factory delegate) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegate);
    }
}
