/*
 * Lists countries and returns to the previous screen once the user picks one. A tapped item goes
 * from the adapter to the view model's selectCountry. The fragment navigates up only when
 * selectedCountry emits, so the choice passes through the view model rather than straight to
 * navigation. The action button hands the clicked view to returnSearchQuery.
 */
package nu.veldezo.event_core.feature.country_list

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import countrylist.CountryAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.util5.viewBinding
import nu.veldezo.event_core.databinding.FragmentCountryListBinding
import app.navigation.lazyFragmentValue

/**
 * Displays a list of countries so the user can select one.
 */
@AndroidEntryPoint
class CountryListFragment : Hilt_CountryListFragment() {
    private val binding by viewBinding(FragmentCountryListBinding::bind)

    private val viewModel by viewModels<CountryListViewModel>()
    private val args: CountryListFragmentArgs by lazyFragmentValue()

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: CountryAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Edge to edge
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // All four system bar insets become padding so the list stays clear of the status and
            // navigation bars, and the insets are returned unchanged.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Actions
        binding.actionButton.setOnClickListener {
            viewModel.returnSearchQuery(it)
        }

        // Recycler setup
        adapter = CountryAdapter { viewModel.selectCountry(it) }

        binding.recycler.adapter = adapter

        // Observers
        viewModel.selectedCountry.observe(viewLifecycleOwner) {
            // Navigates up on any emitted value, without checking what was selected.
            findNavController().navigateUp()
        }
    }
}
