package dao

import kotlinx.coroutines.flow.Flow
import nu.veldezo.event_core.data.model.Profile

/** The profile table: the signed-in user's profile. */
interface ProfileDao {
    fun observeProfile(): Flow<Profile?>

    suspend fun getProfile(): Profile?

    suspend fun insertProfile(profile: Profile)

    suspend fun deleteAll()
}
