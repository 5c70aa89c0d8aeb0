/*
 * Creates ViewModels by routing each requested class. Classes that are keys in viewModelProviders
 * are built by keyedFactory from the creation extras, and all other classes go to fallbackFactory.
 * create assembles the factory from a Hilt entry point on the owner, taking the flag map plus the
 * parent and scope for the key holder. The one-argument path a refuses keyed classes because they
 * need extras.
 */
package app.viewmodel;

import dagger.hilt.EntryPoints;

import extras.ViewModelExtras;

import androidx.lifecycle.ViewModel;


import component.ComponentHolder;

import viewmodelkeys.ViewModelKeyHolder;

import app.di.FeatureFlags;
import util.AppUtils;

public final class ViewModelFactory2 implements androidx.lifecycle.ViewModelProvider.Factory {
    public static final AppUtils UNIT = new AppUtils(1);
    public final androidx.lifecycle.ViewModelProvider.Factory fallbackFactory;
    public final ViewModelFactory keyedFactory;
    public final dagger.internal.b_2 viewModelProviders;

    public ViewModelFactory2(dagger.internal.b_2 viewModelProviders, androidx.lifecycle.ViewModelProvider.Factory fallbackFactory, ViewModelKeyHolder keyHolder) {
        this.keyedFactory = new ViewModelFactory(0, keyHolder);
        this.viewModelProviders = viewModelProviders;
        this.fallbackFactory = fallbackFactory;
    }

    public static ViewModelFactory2 create(ComponentHolder owner, androidx.lifecycle.ViewModelProvider.Factory fallbackFactory) {
        // The entry point is cast straight to FeatureFlags, so unless the component's entry point
        // also implements FeatureFlags this throws ClassCastException.
        FactoryEntryPoint entryPoint = (FactoryEntryPoint) EntryPoints.get(FactoryEntryPoint.class, owner);
        FeatureFlags flags = (FeatureFlags) entryPoint;
        return new ViewModelFactory2(flags.buildFlagMap(), fallbackFactory, new ViewModelKeyHolder(2, flags.parent, flags.scope));
    }

    @Override
    public final ViewModel a(Class requestedClass) {
        // On this path a keyed class never reaches fallbackFactory; only b can build it.
        if (this.viewModelProviders.containsKey(requestedClass)) {
            throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
        }
        return this.fallbackFactory.a(requestedClass);
    }

    @Override
    public final ViewModel b(Class requestedClass, ViewModelExtras extras) {
        // For a keyed class, keyedFactory builds it with these extras. For any other class,
        // fallbackFactory.b receives the same class and extras unchanged.
        if (this.viewModelProviders.containsKey(requestedClass)) {
            return this.keyedFactory.create(requestedClass, extras);
        }
        return this.fallbackFactory.b(requestedClass, extras);
    }
}
