package app.events.ui

import app.countries.SectionBinding
import recycler.BaseViewHolder

/**
 * The countries section of the events overview: a chip per country with events, and a button that
 * shows all countries. [onCountryClick] gets the code of the clicked country.
 */
class CountryFilterState(
    val binding: SectionBinding,
    val onCountryClick: (String) -> Unit,
    onShowAllClick: () -> Unit,
) : BaseViewHolder(binding.root) {

    /** Shows all countries, as the section's button does. */
    val action = java.util.function.Supplier { onShowAllClick() }

    init {
        binding.button.setOnClickListener { onShowAllClick() }
    }
}
