package realtime

/** A database change the realtime channel reports, under the name the callers use. */
typealias ChangeAction = io.github.jan.supabase.realtime.PostgresAction
