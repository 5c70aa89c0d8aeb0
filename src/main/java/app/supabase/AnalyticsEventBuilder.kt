package app.supabase

import kotlinx.serialization.json.JsonBuilder

/**
 * The one-argument lambdas of the Supabase client and the screens, by [kind]: 2 configures the
 * client's JSON (fields the app does not know are skipped); 18 and 21 are the observers that only
 * keep their source active (the timetable's highlight filter, the replay map once ready) and do
 * nothing with the value.
 */
class AnalyticsEventBuilder(val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            2 -> (p1 as JsonBuilder).ignoreUnknownKeys = true
            else -> {}
        }
    }
}
