package favourites

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.repository.EventRepository
import app.repository.ProfileRepository
import compare.singletonComponent
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import nu.veldezo.event_core.data.model.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import helpers.SharedDependencies

/**
 * How many runners a user may still add to comparisons. A user with the paid features adds as many
 * as they like; others have [FREE_ADDITIONS] additions in all, counted across screens and app runs
 * (kept in the app's preferences).
 */
class UsageManagementViewModel(application: Application) : AndroidViewModel(application) {

    private val preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    private val used = MutableStateFlow(preferences.getInt(KEY_USED, 0))

    /** The additions made so far without the paid features. */
    val usedAdditions: StateFlow<Int> = used.asStateFlow()

    /** Whether the user has the paid features (an active subscription, as Play billing last reported it). */
    val hasPaidFeatures: StateFlow<Boolean> =
        SharedDependencies(application).billingManager?.subscriptionActive ?: MutableStateFlow(false)

    /** The usage state for a user with or without the paid features, after [usedCount] additions. */
    fun usageState(isPaid: Boolean, usedCount: Int): UsageState {
        val remaining = if (isPaid) null else (FREE_ADDITIONS - usedCount).coerceAtLeast(0)
        return UsageState(canAddParticipant = isPaid || remaining!! > 0, remainingAdditions = remaining, isPaid = isPaid)
    }

    /** The usage state as it stands: paid features and additions made so far, kept current. */
    val uiState: StateFlow<UsageState> by lazy {
        combine(hasPaidFeatures, used) { isPaid, usedCount -> usageState(isPaid, usedCount) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, usageState(hasPaidFeatures.value, used.value))
    }

    /** The signed-in user's name as the favourites comparison heads it; null when nobody is signed in. */
    val currentUser: StateFlow<String?> by lazy {
        (getApplication<Application>().singletonComponent().profileRepositoryProvider.get() as ProfileRepository).getProfile().asFlow()
            .map { profile -> profile?.let { "${it.first_name} ${it.last_name}".trim() } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }

    /** The user's favourite events (as last cached), which the favourites comparison lists. */
    val events: StateFlow<List<Event>> by lazy {
        (getApplication<Application>().singletonComponent().eventRepositoryProvider.get() as EventRepository).favouriteEventsCacheDao
            .observeFavouriteEvents().asFlow()
            .map { cached -> cached?.events ?: emptyList() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    }

    /** Counts one addition; with the paid features nothing is counted. */
    fun consumeUsage(isPaid: Boolean) {
        if (isPaid) return
        val next = used.value + 1
        preferences.edit().putInt(KEY_USED, next).apply()
        used.value = next
    }

    companion object {
        /** The additions a user without the paid features has. */
        const val FREE_ADDITIONS = 3
        private const val PREFERENCES = "compare_usage"
        private const val KEY_USED = "used_additions"
    }
}

/**
 * What the compare screens may do now: add a participant ([canAddParticipant]); how many additions
 * are left (null: no limit); whether the user has the paid features.
 */
data class UsageState(
    val canAddParticipant: Boolean,
    val remainingAdditions: Int?,
    val isPaid: Boolean,
)
