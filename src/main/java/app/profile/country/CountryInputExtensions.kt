package app.profile.country

import androidx.navigation.NavController
import nu.veldezo.shared.components.VeldezoInput

/** The input's text as a property. */
internal var VeldezoInput.text: String
    get() = getText()
    set(value) = setText(value)

/** The string resource of the input's error; null clears it. */
internal var VeldezoInput.error: Int?
    get() = getTag(nu.veldezo.event_core.R.id.country_input) as Int?
    set(value) {
        setTag(nu.veldezo.event_core.R.id.country_input, value)
        editText.error = value?.let { context.getString(it) }
    }

/** Leaves the screen for the one below it. */
internal fun NavController.o(): Boolean = navigateUp()

/** Sets the live data's value, under the short name the country menu uses. */
internal fun <T> androidx.lifecycle.MutableLiveData<T>.k(value: T) {
    this.value = value
}

/** The screen's navigation controller itself, for the listener that reads it as a lazy's value. */
internal val NavController.value: NavController
    get() = this
