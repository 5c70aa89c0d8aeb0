/*
 * Holds the shared Supabase logging settings: a singleton, a logger tagged "Supabase-Core", and
 * INFO as the level.
 */
package app.supabase;

import io.github.jan.supabase.logging.LogLevel;

public final class SupabaseLogging {
    public static final SupabaseLogging INSTANCE = new SupabaseLogging();
    public static final androidx.profileinstaller.c_2 logger = new androidx.profileinstaller.c_2("Supabase-Core", 29);
    public static final LogLevel level = LogLevel.INFO;

    /**
     * Ignores its receiver and returns a new logger with the given tag and the same 29 as the
     * shared logger.
     */
    public static androidx.profileinstaller.c_2 createLogger(final SupabaseLogging $receiver, final String tag) {
        return new androidx.profileinstaller.c_2(tag, 29);
    }
}
