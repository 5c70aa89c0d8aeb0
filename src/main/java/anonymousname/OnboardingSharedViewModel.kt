package anonymousname

import android.os.Bundle
import androidx.navigation.NavArgs

/** The anonymous name screen's arguments: the name to start from, when the caller has one. */
data class OnboardingSharedViewModel(val name: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardingSharedViewModel = OnboardingSharedViewModel(bundle.getString("name"))
    }
}
