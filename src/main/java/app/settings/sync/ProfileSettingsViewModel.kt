package app.settings.sync

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.room.RoomSQLiteQuery
import base.ViewModelBase
import app.data.query.EventSettingsCallable
import app.live.LiveEvent as EventTrigger
import app.following.ui.ForwardingObserver
import app.helpers.SharedHelpers
import combine.LiveDataCombiner as CacheValidator
import app.repository.ProfileRepository
import app.repository.SettingsRepository
import remote.Resource
import app.setup.SdkSetupLambda
import app.util5.AppUtils
import event.state.EventState
import newsletter.ui.SenderWrapper

/**
 * Profile settings ViewModel: manages profile, settings, and sync.
 */
class ProfileSettingsViewModel(
    val profileRepository: ProfileRepository,
    val settingsRepository: SettingsRepository,
    val tracker: SenderWrapper?
) : ViewModelBase() {

    val profileState: MediatorLiveData<Any?> = MediatorLiveData()
    val settingsState: MediatorLiveData<Any?> = MediatorLiveData()

    val combinedState: MediatorLiveData<Any?>

    val mutableEvents: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Same object as mutableEvents, so writes through either reach the same observers.
     */
    val events: MutableLiveData<Boolean> = mutableEvents
    /** Whether a sync of the event data started from the settings runs now. */
    val isSyncing = MutableLiveData(false)

    val mutableTrigger: EventTrigger<Any?> = EventTrigger(3)
    val trigger: EventTrigger<Any?> = mutableTrigger

    init {
        val rawSource = this.profileRepository.getProfile()
        this.profileState.addSource(rawSource, ForwardingObserver({ value: Any? -> profileState.value = value }, 7))

        val settingsDao = this.settingsRepository.anonymousSettingsDao
        val eventIdVal = EventState.getEventId()
        // Reads at most one row, for the event id read once here. A later change of that id is not
        // picked up by this ViewModel.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM anonymous_settings WHERE eventId=? LIMIT 1", 1)
        query.bindLong(1, eventIdVal.toLong())

        // Re-runs the query whenever anonymous_settings is invalidated. false means the query is
        // not wrapped in a transaction.
        val dbSource = settingsDao.database.invalidationTracker.createLiveData(
            arrayOf("anonymous_settings"),
            false,
            EventSettingsCallable(settingsDao, query, 0)
        )

        this.settingsState.addSource(dbSource, ForwardingObserver({ value: Any? -> settingsState.value = value }, 7))

        val handshaker = CacheValidator.combine(this.profileState, this.settingsState)
        // The timed work runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        val mvvmatrixdebouncer = AppUtils.createTimedLiveData(
            handshaker.map<Pair<Any?, Any?>, Any?>(SdkSetupLambda(18, this)),
            this.viewModelScope,
            200L
        )
        this.combinedState = mvvmatrixdebouncer
    }

    // The names the settings screen reads
    /** The screen's analytics sender. */
    val analytics: SenderWrapper
        get() = requireNotNull(tracker) { "The settings screen needs its analytics sender" }

    /** The rows, as the combined profile and settings state last built them. */
    @Suppress("UNCHECKED_CAST")
    val options: List<app.list.model.SettingsItem>
        get() = (combinedState.value as? List<app.list.model.SettingsItem>).orEmpty()

    /** Emits each time the rows were built anew. */
    val resetCountdown: MediatorLiveData<Any?> get() = combinedState

    /** Whether resetting the settings worked (the screen closes) or not. */
    val resetSuccess = MutableLiveData<Boolean>()

    /** Emits when a change could not be saved. */
    val fallback = EventTrigger<Any?>(3)

    /** Tells the user that the change was not saved. */
    fun showErrorToast() {
        android.widget.Toast.makeText(appcontext.AppContextHolder.appContext, nu.veldezo.event_core.R.string.error_general, android.widget.Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * Only a null unwrapped result re-emits. A non-null one leaves both states untouched.
         */
        fun refreshIfSuccessful(viewModel: ProfileSettingsViewModel, result: Resource<*>?) {
            val successData = SharedHelpers.unwrapResource(result)
            if (successData == null) {
                // Re-emit the current values so observers refresh
                val profileCopy = viewModel.profileState.getValue()
                // setValue notifies observers even for the same object, so bound views go back to
                // the stored values. It must be called on the main thread.
                viewModel.profileState.setValue(profileCopy)

                val settingsCopy = viewModel.settingsState.getValue()
                viewModel.settingsState.setValue(settingsCopy)
            }
        }
    }
}
