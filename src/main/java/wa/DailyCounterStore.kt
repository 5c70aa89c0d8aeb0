package wa

import androidx.datastore.preferences.core.longPreferencesKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Counts per day: each stored set holds the days it was counted on, [COUNT_KEY] how many sets count today. */
class DailyCounterStore {
    /** The day of [millis] as stored in the sets, e.g. "2024-05-01". */
    fun formatDay(millis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(millis))

    companion object {
        @JvmField
        val COUNT_KEY = longPreferencesKey("daily_count")
    }
}
