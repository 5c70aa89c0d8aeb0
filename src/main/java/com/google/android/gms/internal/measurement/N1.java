package com.google.android.gms.internal.measurement;

import app.di.DependencyFactory;
import app.di.SingletonComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class N1 {
    private N1() {
    }

    /** The singleton binding {@code index} of the component, created once on first use. */
    public static Provider i(SingletonComponent component, int index) {
        return DoubleCheck.provider(new DependencyFactory(component, index));
    }
}
