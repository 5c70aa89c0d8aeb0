package app.supabase;

import app.util.AppUtils;

import values.ValueHolder;

public abstract class ClientScopes {
    /**
     * Built once when ClientScopes loads; every reader shares this one holder.
     */
    public static final ValueHolder dispatcher = AppUtils.createValueHolder(new AnalyticsEventBuilder(2));
}
