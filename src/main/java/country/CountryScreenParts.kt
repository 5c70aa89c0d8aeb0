package country

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import java.text.Collator
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment

/** Orders countries by their name in the device's language, as a reader would (0: ascending). */
class CountryComparator(private val kind: Int) : Comparator<zg.a> {
    private val collator = Collator.getInstance()

    override fun compare(first: zg.a, second: zg.a): Int {
        val order = collator.compare(first.displayCountry2, second.displayCountry2)
        return if (kind == 0) order else -order
    }
}

/** Pads the country screen by the system bars and leaves the insets to its children. */
class CountryInsetsListener(private val fragment: SettingsEditProfileCountryFragment) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(top = bars.top, bottom = bars.bottom)
        return insets
    }
}

/**
 * What the country screen's view model is kept by; 3: the edit-profile graph's entry, which the
 * screens editing one profile value share.
 */
class CountryStoreLambda(private val fragment: SettingsEditProfileCountryFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment.findNavController().getBackStackEntry(R.id.settings_edit_profile_graph)
    }
}
