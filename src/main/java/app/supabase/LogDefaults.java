package app.supabase;

import concurrent.DispatcherHolder;

import scheduling.DefaultScheduler;
import scheduling.Dispatchers;

/**
 * Holds static state only; defaultLogLevel is set once, after the holder has been read.
 */
public abstract class LogDefaults {
    public static final Dispatchers defaultLogLevel;

    static {
        // Reading the holder first makes sure it is initialised.
        final DefaultScheduler scheduler = DispatcherHolder.defaultScheduler;
        defaultLogLevel = Dispatchers.DEFAULT;
    }
}
