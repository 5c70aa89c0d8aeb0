package storage

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import com.squareup.moshi.Moshi

/**
 * The preferences that go along with the app's backup (the device's unique identifier), opened
 * once at application start.
 */
object Storage {
    lateinit var shouldBackupPreferences: SharedPreferences
    lateinit var moshi: Moshi
    private var backupAllowed = true

    fun init(context: Context, moshi: Moshi) {
        this.moshi = moshi
        shouldBackupPreferences = context.getSharedPreferences("should_backup_preferences", Context.MODE_PRIVATE)
        backupAllowed = context.applicationInfo.flags and ApplicationInfo.FLAG_ALLOW_BACKUP != 0
    }

    /** True when the app's manifest does not allow a backup of its data. */
    fun isBackupDisabled(): Boolean = !backupAllowed
}
