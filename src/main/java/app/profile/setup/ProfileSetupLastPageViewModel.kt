package app.profile.setup

import androidx.lifecycle.MutableLiveData as N_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.e0_2
import cache.CacheValidator
import base.ViewModelBase
import app.util4.DispatchingLambda

class ProfileSetupLastPageViewModel(handle: SavedStateHandle) : ViewModelBase() {
    /**
     * A missing extra counts as not the last page.
     */
    val isLastPage: Boolean = handle.get<Boolean>("extra_is_last_page") ?: false
    val firstPageFlag = N_2(false)
    val secondPageFlag = N_2(false)
    /**
     * Derived from both flags, which start false.
     */
    val combinedState = e0_2.n(CacheValidator.combine(firstPageFlag, secondPageFlag), DispatchingLambda(17, this))
}
