package app.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import nu.veldezo.event_core.R
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.e0_2
import base.ViewModelBase
import app.repository.ProfileRepository
import app.util5.AppUtils

class ProfileSetupViewModel(
    handle: SavedStateHandle,
    private val profileRepository: ProfileRepository,
) : ViewModelBase() {

    val profile = profileRepository.getProfile()
    /**
     * A missing extra_is_last_page argument counts as not being the last page.
     */
    val isLastPage: Boolean = handle.get<Boolean>("extra_is_last_page") ?: false

    /**
     * Starts as null, so the four labels below see a null status before any value is set.
     */
    @JvmField val status = MutableLiveData<BodyStatus?>(null)
    // The texts of the page for the status, as the merged lambdas' cases 14, 15, 18 and 16 give them
    val statusLabel = e0_2.n(status) { if (it == null) 2132018185 else 2132018186 }
    val nameLabel = e0_2.n(status) { if (it == null) 2132018182 else null }
    val eventLabel = e0_2.n(status) { if (it == null) 2132018183 else if (isLastPage) 2132017578 else 2132017586 }
    val startLabel = e0_2.n(status) { if (it == null) 2132018184 else 2132018181 }

    val nextPageEvent = MutableLiveData<Unit>()
    val nextPage = AppUtils.readOnly(nextPageEvent)
    val finishEvent = MutableLiveData<Unit>()
    val finish = AppUtils.readOnly(finishEvent)
    /** The click listeners' handles on the two page events: k(true) fires the event, k(false) does nothing. */
    @JvmField val nextPageData = PageEventTrigger(nextPageEvent)
    @JvmField val finishData = PageEventTrigger(finishEvent)

    class PageEventTrigger(private val event: MutableLiveData<Unit>) {
        fun k(fire: Boolean) {
            if (fire) event.value = Unit
        }
    }

    // The profile picture step
    /** The profile's picture, or null without one. */
    val profileImage: LiveData<String?> = profile.map { it?.avatarUrl }
    val imageUrl: LiveData<String?> = profileImage

    /** Fires (true) when the picture choices (take, pick, remove) are to be offered. */
    val showImageButtons = MutableLiveData<Boolean>()

    /** The step's texts, which differ once there is a picture: title bar, description, button, title. */
    val editProfileImage: LiveData<Int?> = profileImage.map {
        if (it.isNullOrEmpty()) R.string.profile_image_title_add else R.string.profile_image_title_change
    }
    val takeProfilePicture: LiveData<Int?> = profileImage.map {
        if (it.isNullOrEmpty()) R.string.profile_image_description_add else R.string.profile_image_description_change
    }
    val chooseFromGallery: LiveData<Int?> = profileImage.map {
        if (it.isNullOrEmpty()) R.string.profile_image_button_add else R.string.profile_image_button_next
    }
    val removeProfileImage: LiveData<Int?> = profileImage.map { R.string.profile_image_title }

    /** True while a new picture is being sent. */
    val uploading = MutableLiveData(false)

    /** Offers the picture choices. */
    fun chooseImage() {
        showImageButtons.value = true
    }

    /** Sends the cropped picture at [uri] as the new profile picture. */
    suspend fun uploadImage(context: android.content.Context, uri: android.net.Uri) {
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        uploading.value = true
        try {
            profileRepository.uploadAvatar(bytes)
        } finally {
            uploading.value = false
        }
    }
}

/** The setup page's view model, under the name the picture step's result callback uses. */
typealias ProfileImageViewModel = ProfileSetupViewModel
