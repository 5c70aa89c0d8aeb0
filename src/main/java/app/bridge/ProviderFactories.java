/*
 * Builds four shared caches once, when the class is first initialised. Two are ProviderCache
 * fields wrapping MultiLambda objects and two are AdapterCache fields wrapping IndexedLambda
 * objects. Each field takes a ValueCache when CacheSupport.ENABLED is true and a fallback type
 * otherwise.
 */
package app.bridge;

import app.tracking.map.MultiLambda;

import caching.AdapterCache;
import caching.CacheSupport;
import caching.ProviderCache;
import caching.ValueCache;

import fallback.FallbackCache;

import holders.ViewModelKeyHolder;

import lambdas.IndexedLambda;

public abstract class ProviderFactories {
    public static final ProviderCache PRIMARY_PROVIDER;
    public static final ProviderCache SECONDARY_PROVIDER;
    public static final AdapterCache PRIMARY_ADAPTER;
    public static final AdapterCache SECONDARY_ADAPTER;

    static {
        MultiLambda qualifiedProvider = new MultiLambda(20);

        // CacheSupport.ENABLED is read only in this static block, so the choice stays fixed for
        // the life of the class. With ENABLED false, the provider fields get a FallbackCache and
        // the adapter fields get a ViewModelKeyHolder.
        if (CacheSupport.ENABLED) {
            PRIMARY_PROVIDER = new ValueCache(qualifiedProvider);
        } else {
            PRIMARY_PROVIDER = new FallbackCache(qualifiedProvider, 1);
        }

        MultiLambda qualifiedProvider5 = new MultiLambda(21);

        if (CacheSupport.ENABLED) {
            SECONDARY_PROVIDER = new ValueCache(qualifiedProvider5);
        } else {
            SECONDARY_PROVIDER = new FallbackCache(qualifiedProvider5, 1);
        }

        IndexedLambda block = new IndexedLambda(22, (byte) 0);

        if (CacheSupport.ENABLED) {
            PRIMARY_ADAPTER = new ValueCache(block);
        } else {
            PRIMARY_ADAPTER = new ViewModelKeyHolder(block);
        }

        IndexedLambda block4 = new IndexedLambda(23, (byte) 0);

        if (CacheSupport.ENABLED) {
            SECONDARY_ADAPTER = new ValueCache(block4);
        } else {
            SECONDARY_ADAPTER = new ViewModelKeyHolder(block4);
        }
    }
}
