package editprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.live.LiveEvent
import app.repository.ProfileRepository
import base.ViewModelBase
import country.data.Country
import kotlinx.coroutines.launch
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.shared.data.network.Status
import java.time.LocalDate

/**
 * The edit-profile settings flow's view model (shared by its screens through the flow's graph):
 * the profile's country and date of birth, the choices made on their screens, and their saving.
 */
class ShopProductRepository(
    val profileRepository: ProfileRepository,
    val analytics: ScreenTracker,
) : ViewModelBase() {
    private val profile: LiveData<Profile?> = profileRepository.getProfile()

    val loading = MutableLiveData(false)

    /** A string resource id of the error to show under the input, or null. */
    val errorMessage = MutableLiveData<Int?>(null)

    /** Fires once a change is saved; the screen closes. */
    val saveEvent = LiveEvent<Unit>()

    /** The picked country's ISO code, which is what is saved; set with each pick, observed or not. */
    val countryData = MutableLiveData<String?>()

    /** The country picked from the list (none until one is picked). */
    val selectedCountry = object : MutableLiveData<Country?>() {
        override fun setValue(value: Country?) {
            super.setValue(value)
            countryData.value = value?.alpha2
        }
    }

    /** The country page's error (a string id), which its third observer sets on the country input. */
    val countrySaveEnabled: LiveData<Int?> get() = errorMessage

    /** The date shown: the profile's, or the one picked. */
    val dateOfBirth = MutableLiveData<LocalDate?>(null)

    /** The date picked in the date dialog (none until one is picked). */
    val selectedDate = MutableLiveData<LocalDate?>(null)

    /** Saving is possible once a date other than the profile's is picked. */
    val dateOfBirthSaveEnabled: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val update = { _: Any? ->
            val picked = selectedDate.value
            value = picked != null && picked != profile.value?.dateOfBirth
        }
        addSource(selectedDate) { dateOfBirth.value = it; update(it) }
        addSource(profile, update)
    }

    /** Saves the picked country. */
    fun saveCountry() = save(mapOf("country" to countryData.value))

    /** Saves the picked date of birth. */
    fun saveDateOfBirth() {
        val date = selectedDate.value ?: return
        save(mapOf("date_of_birth" to date.toString()))
    }

    private fun save(request: Map<String, Any?>) {
        viewModelScope.launch {
            loading.value = true
            val result = profileRepository.updateProfile(request)
            loading.value = false
            if (result.status == Status.SUCCESS) {
                saveEvent.emit(Unit)
            } else {
                errorMessage.value = R.string.error_general
            }
        }
    }
}
