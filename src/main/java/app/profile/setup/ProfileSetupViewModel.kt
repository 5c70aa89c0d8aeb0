package app.profile.setup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.e0_2
import base.ViewModelBase
import app.repository.ProfileRepository
import app.tracking.map.MultiLambda
import app.util4.DispatchingLambda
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
    val statusLabel = e0_2.n(status, MultiLambda(14))
    val nameLabel = e0_2.n(status, MultiLambda(15))
    val eventLabel = e0_2.n(status, DispatchingLambda(18, this))
    val startLabel = e0_2.n(status, MultiLambda(16))

    val nextPageEvent = MutableLiveData<Unit>()
    val nextPage = AppUtils.readOnly(nextPageEvent)
    val finishEvent = MutableLiveData<Unit>()
    val finish = AppUtils.readOnly(finishEvent)
}
