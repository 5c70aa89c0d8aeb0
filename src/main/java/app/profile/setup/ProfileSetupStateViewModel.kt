package app.profile.setup

import androidx.lifecycle.MutableLiveData
import base.ViewModelBase

class ProfileSetupStateViewModel : ViewModelBase() {

    /**
     * Unlike ProfileSetupViewModel.status, this starts with no value at all rather than null.
     */
    val status = MutableLiveData<BodyStatus>()
}
