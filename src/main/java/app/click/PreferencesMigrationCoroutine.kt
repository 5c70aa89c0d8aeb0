/*
 * Wraps several suspend calls as function objects chosen by kind: fetching remote live passings,
 * removing migrated keys from SharedPreferences, invoking a stored callable, and loading event or
 * info data for the configured event id.
 */
package app.click

import android.content.SharedPreferences
import app.config.EventConfig
import app.data.repository.EventInfoRepository
import app.repository.EventRepository
import java.io.IOException

class PreferencesMigrationCoroutine(
    private val target: Any?,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        when (kind) {
            0 -> (target as ParticipantDetailViewModel).livePassingsApi.getLivePassingsFromRemote()
            1 -> {
                val migration = target as J2.c_2
                val preferences = (migration.e.value as SharedPreferences).edit()
                val keys = migration.f
                // A null key set removes every preference, and otherwise only the listed keys are
                // removed.
                if (keys == null) {
                    preferences.clear()
                } else {
                    for (key in keys) {
                        preferences.remove(key)
                    }
                }

                // Ensure all values were successfully deleted from
                // SharedPreferences.
                if (!preferences.commit()) {
                    // commit writes synchronously and returns false on failure, so this throw
                    // reports a failed deletion before any of the cleanup below runs.
                    throw IOException(
                        "Unable to delete migrated keys from SharedPreferences.",
                    )
                } else if (
                    (migration.e.value as SharedPreferences).all.isEmpty()
                ) {
                    // Reached only after a successful commit that left the preferences empty, and
                    // J2.a.a is called only when both c and d are present.
                    val context = migration.c
                    val preferencesName = migration.d
                    if (null != context && null != preferencesName) {
                        J2.a.a(
                            context,
                            preferencesName,
                        )
                    }
                }

                // The key set is emptied after every successful commit, whether or not the
                // preferences ended up empty, but not on failure, because the throw leaves first.
                keys?.clear()
                Unit
            }
            2 -> (target as G2.x_2).invoke()
            3 -> (target as EventRepository).eventApi.getEvent(EventConfig.eventId())
            else -> (target as EventInfoRepository).infoApi.getInfo(EventConfig.eventId())
        }
}
