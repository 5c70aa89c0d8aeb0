package app.profile.setup

import androidx.lifecycle.MutableLiveData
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
    val status = MutableLiveData<BodyStatus?>(null)
    // The texts of the page for the status, as the merged lambdas' cases 14, 15, 18 and 16 give them
    val statusLabel = e0_2.n(status) { if (it == null) 2132018185 else 2132018186 }
    val nameLabel = e0_2.n(status) { if (it == null) 2132018182 else null }
    val eventLabel = e0_2.n(status) { if (it == null) 2132018183 else if (isLastPage) 2132017578 else 2132017586 }
    val startLabel = e0_2.n(status) { if (it == null) 2132018184 else 2132018181 }

    val nextPageEvent = MutableLiveData<Unit>()
    val nextPage = AppUtils.readOnly(nextPageEvent)
    val finishEvent = MutableLiveData<Unit>()
    val finish = AppUtils.readOnly(finishEvent)
}
