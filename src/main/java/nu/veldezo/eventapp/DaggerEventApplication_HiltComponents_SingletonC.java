/*
 * Assembles the singleton component: the builder takes the application context module, and build
 * turns it into a context for the component's modules.
 */
package nu.veldezo.eventapp;

import android.content.Context;
import app.di.SingletonComponent;
import app.network2.SharedInstanceHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import modules.ContextModule;

/**
 * Builds the application's singleton component from the application context.
 */
public final class DaggerEventApplication_HiltComponents_SingletonC {
    /**
     * Not instantiable; components come only from builder().
     */
    private DaggerEventApplication_HiltComponents_SingletonC() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = applicationContextModule;
            return this;
        }

        /**
         * The context module must be set first, since the context is read from it here.
         */
        public SingletonComponent build() {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
            // Each build makes a fresh ContextModule and SharedInstanceHolder, so separately built
            // components share neither.
            return new SingletonComponent(new ContextModule(context), new SharedInstanceHolder());
        }
    }
}
