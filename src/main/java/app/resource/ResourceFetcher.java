/*
 * Loads a resource for one key each time it is invoked. It takes the loader held by the engine,
 * resolves a result type through the factory, narrows the options with that type and then the
 * config flag, and returns what the loader gives for the key.
 */
package app.resource;

import Re.g_2;

import config.ResourceConfig;

import descriptors.ResourceKey;

import kotlin.jvm.functions.Function0;

import holders.ViewModelKeyHolder;

import kotlin.reflect.jvm.internal.impl.types.A_2;
import kotlin.reflect.jvm.internal.impl.types.J_2;

public final class ResourceFetcher implements Function0 {

    public final com.bumptech.glide.load.engine.c_2 engine;
    public final ResourceKey key;
    public final FetchOptions options;
    public final J_2 factory;
    public final ResourceConfig config;

    public ResourceFetcher(com.bumptech.glide.load.engine.c_2 engine, ResourceKey key, FetchOptions options, J_2 factory, ResourceConfig config) {
        this.engine = engine;
        this.key = key;
        this.options = options;
        this.factory = factory;
        this.config = config;
    }

    @Override
    public Object invoke() {
        return fetch();
    }

    public Object fetch() {
        // engine.d must hold a ViewModelKeyHolder, or this cast throws ClassCastException.
        ViewModelKeyHolder loader = (ViewModelKeyHolder) engine.d;
        g_2 classifier = factory.a();
        // A null classifier leaves resultType null, and that null is passed into the first copy as
        // is.
        A_2 resultType = classifier != null ? classifier.p() : null;

        // Copy the options twice: first with the resolved type, then with the config flag.
        FetchOptions opts = FetchOptions.copy(options, null, false, null, resultType, 31);
        opts = FetchOptions.copy(opts, null, config.isEnabled(), null, null, 59);
        return loader.load(key, opts);
    }
}
