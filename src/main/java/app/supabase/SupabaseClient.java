/*
 * Turns a SupabaseClientBuilder into a ready client in one constructor pass. It copies the engine,
 * host and HTTP context, logs a start notice, and derives the base URL and storage settings from
 * the connection. Then it builds the plugins, and every plugin factory runs before any plugin's
 * init.
 */
package app.supabase;

import concurrent.CoroutineContextWrapper;

import registry.PluginMap;

import io.github.jan.supabase.logging.LogLevel;

import java.util.Collection;
import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import collections.IterableUtils;
import collections.MapCapacity;
import collections.MapUtils;

import plugins.Plugin;

import storage.StorageConfig;

import time.Durations;

public final class SupabaseClient implements LoggingAware {
    public final ElevationApi engine;
    public final CoroutineContextWrapper httpClient;
    public final String baseUrl;
    public final String host;
    public final StorageConfig storage;
    public final boolean secure;
    public final PluginMap plugins;

    public SupabaseClient(final SupabaseClientBuilder builder) {
        super();
        this.engine = builder.engine;
        this.host = builder.host;
        final ConnectionConfig connection = builder.connection;
        final boolean useHttps = this.secure = connection.secure;
        this.httpClient = builder.httpClient;
        final androidx.profileinstaller.c_2 logger = SupabaseLogging.logger;
        final LogLevel level = LogLevel.INFO;
        // Both levels are INFO here, so compareTo gives 0 and the notice is passed to the logger.
        if (level.compareTo(SupabaseLogging.level) >= 0) {
            logger.A(level, null, "SupabaseClient created! Please report any bugs you find.");
        }
        this.baseUrl = useHttps ? android.support.v4.media.session.a.p("https://", this.host) : android.support.v4.media.session.a.p("http://", this.host);
        this.storage = new StorageConfig(connection.options, Durations.normalize(connection.duration), builder.storageSettings);
        final Iterable pairs = (Iterable) MapUtils.toPairList(builder.pluginFactories);
        final int capacity = MapCapacity.forSize(IterableUtils.sizeOrDefault(pairs, 10));
        // The capacity has a floor of 16: a computed 12 becomes 16, while a computed 24 stays 24.
        final int initialCapacity = capacity < 16 ? 16 : capacity;
        final LinkedHashMap map = new LinkedHashMap<>(initialCapacity);
        for (Pair pair : (Iterable<Pair>) pairs) {
            // Each factory receives this client before plugins is assigned, so client.plugins is
            // null during that call. A repeated key replaces the earlier plugin.
            map.put((String) pair.getFirst(), ((Function1) pair.getSecond()).invoke(this));
        }
        this.plugins = new PluginMap(map);
        // LinkedHashMap keeps first-insertion order, so init follows the order of the factory
        // pairs.
        for (Plugin plugin : (Collection<Plugin>) map.values()) {
            plugin.init();
        }
    }
}
