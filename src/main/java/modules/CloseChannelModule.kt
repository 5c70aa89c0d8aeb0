package modules

import android.app.Application
import androidx.room.Room
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.persistence.CloseDatabase
import com.garnoro.close.persistence.CloseDatabase_Impl
import com.garvizo.close.channel.sdk.CloseChannelConfig

/** What the SDK's graph is built from: the host application, the SDK's settings, its store and API client. */
class CloseChannelModule(
    val application: Application,
    val config: CloseChannelConfig,
) {
    fun database(): CloseDatabase_Impl =
        Room.databaseBuilder(application, CloseDatabase::class.java, "close_channel.db").build() as CloseDatabase_Impl

    fun closerApiClient(): CloserApiClient = CloserApiClient.create(config)
}
