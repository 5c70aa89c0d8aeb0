package app.supabase;

import app.util.AppUtils;

import kotlinx.serialization.json.Json;

public abstract class ClientScopes {
    /**
     * The Supabase client's JSON, built once when ClientScopes loads; every reader shares it.
     */
    public static final Json json = AppUtils.createValueHolder(new AnalyticsEventBuilder(2));
}
