/*
 * Lets the user pick the profile's country. The country list is built once, when the fragment is
 * constructed, from yg.a: it is filtered and then sorted. Clicks on back, save and userImageView
 * go to CountryClickListener with indices 0 to 2. The back-stack-scoped view model supplies the
 * loading, selected-country, save-enabled and save-event streams, which are shown through
 * CountryUiUpdater or EventCallback. The activity's MainViewModel supplies the profile.
 */
package nu.veldezo.event_core.feature.settings.editprofile.country

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelLazy
import viewbinding.ViewBindingCallback as SharedCallback
import app.profile.country.CountryClickListener
import country.CountryComparator
import country.CountryInsetsListener
import country.CountryStoreLambda
import app.profile.country.CountryUiUpdater
import country.LiveDataObserverWrapper
import app.editprofile.ui.FragmentObserver
import app.editprofile.ui.LazyStoreLambda
import editprofile.ShopProductRepository
import events.EventCallback
import app.util5.observeEvent
import app.util5.viewBinding
import app.dispatch.ViewModelFactory
import app.main.MainViewModel
import navigation.lazyNavController
import nl.quanoro.country_data.exception.CountryDataException
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileCountryBinding
import event.state.EventState

class SettingsEditProfileCountryFragment : Hilt_SettingsEditProfileCountryFragment() {

    val binding: FragmentSettingsEditProfileCountryBinding by viewBinding(
        FragmentSettingsEditProfileCountryBinding::bind,
        SharedCallback(19),
    )

    // View model scoped to the navigation back stack entry
    val viewModel: ShopProductRepository by run {
        // The store, factory and extras producers share this one lazy entry, with store indices 2
        // and 3 and factory index 3.
        val backStackEntry = lazy(CountryStoreLambda(this, 3))
        ViewModelLazy(
            ShopProductRepository::class,
            LazyStoreLambda(backStackEntry, 2),
            { ViewModelFactory(3, this, backStackEntry).invoke2() as androidx.lifecycle.ViewModelProvider.Factory },
            LazyStoreLambda(backStackEntry, 3),
        )
    }
    private val activityViewModel: MainViewModel by activityViewModels()
    val navController by lazyNavController(this)

    /**
     * It is filled once per instance in init and not per view, so it survives view recreation.
     */
    val countries: List<zg.a>

    init {
        // The country data has to be initialized before the list can be read
        val allCountries = if (yg.a.a != null) yg.a.b else null
        // Construction throws when either yg.a.a or yg.a.b is null. This also applies to instances
        // the fragment manager recreates.
        if (allCountries == null) {
            throw CountryDataException("You have to call World.init(getApplicationContext()) before this method.")
        }
        // Entries whose b equals "xx" are dropped, and the rest are ordered by
        // CountryComparator(0).
        countries = allCountries.filter { it.b != "xx" }.sortedWith(CountryComparator(0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, CountryInsetsListener(this))

        binding.buttonBack.setOnClickListener(CountryClickListener(this, 0))

        binding.buttonSave.setOnClickListener(CountryClickListener(this, 1))

        binding.progressToolbar.indeterminateTintList = EventState.getEventColorStateList()

        binding.userImageView.iconTint = EventState.getEventColorStateList()
        binding.userImageView.setOnClickListener(CountryClickListener(this, 2))

        // Every observer here is bound to viewLifecycleOwner, so all of them end with the view and
        // are registered again in the next onViewCreated.
        viewModel.loading.observe(viewLifecycleOwner, LiveDataObserverWrapper(CountryUiUpdater(this, 0), 0))

        viewModel.selectedCountry.observe(viewLifecycleOwner, LiveDataObserverWrapper(CountryUiUpdater(this, 1), 0))

        viewModel.countrySaveEnabled.observe(viewLifecycleOwner, LiveDataObserverWrapper(CountryUiUpdater(this, 2), 0))

        // saveEvent is observed through observeEvent with EventCallback, unlike the plain LiveData
        // observers around it.
        viewModel.saveEvent.observeEvent(viewLifecycleOwner, EventCallback(1, this))

        activityViewModel.profile.observe(viewLifecycleOwner, FragmentObserver(1, this))
    }
}
