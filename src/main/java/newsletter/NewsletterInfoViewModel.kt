package newsletter

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The newsletter sheet's navigation arguments: whether it was opened from the profile, and whether
 * it is a general update (which shows the alternative title).
 */
data class NewsletterInfoViewModel(
    val isFromProfile: Boolean = false,
    val isGeneralUpdate: Boolean = false,
) : NavArgs {
    val showAlternativeTitle: Boolean get() = isGeneralUpdate

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsletterInfoViewModel {
            bundle.classLoader = NewsletterInfoViewModel::class.java.classLoader
            return NewsletterInfoViewModel(
                bundle.getBoolean("isFromProfile", false),
                bundle.getBoolean("isGeneralUpdate", false),
            )
        }
    }
}
