/*
 * Gives every implementer, such as SupabaseClient, the shared SupabaseLogging.INSTANCE as
 * defaultLogging.
 */
package app.supabase;

public interface LoggingAware {
    SupabaseLogging defaultLogging = SupabaseLogging.INSTANCE;
}
