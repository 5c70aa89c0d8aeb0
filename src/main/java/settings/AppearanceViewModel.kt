/*
 * Holds the selected appearance, seeded from preferences at construction; appearance and
 * mutableAppearance are the same LiveData.
 */
package settings

import androidx.lifecycle.MutableLiveData
import app.prefs.AppPreferences
import base.ViewModelBase
import nu.veldezo.event_core.data.model.AppAppearance

class AppearanceViewModel : ViewModelBase() {
    val mutableAppearance: MutableLiveData<AppAppearance> =
        MutableLiveData<AppAppearance>(AppPreferences.getAppearance())
    val appearance: MutableLiveData<AppAppearance> = mutableAppearance
}
