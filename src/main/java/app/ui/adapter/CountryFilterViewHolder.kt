package app.ui.adapter

import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.binding.CountryFilterBinding
import app.filter.adapter.FilterCallback
import countries.CountryInfoFactory
import country.data.Country
import java.util.Locale

/** The country field of the events filter; [filter] takes the chosen country (null clears it). */
class CountryFilterViewHolder(
    @JvmField val binding: CountryFilterBinding,
    val filter: FilterCallback,
) : RecyclerView.ViewHolder(binding.root) {

    /** The countries last offered, in the order of their menu items. */
    @JvmField
    var countries: List<Country> = emptyList()

    /** Takes the country picked from the menu. */
    @JvmField
    val onCountrySelected: (Country?) -> Unit = filter

    /** Offers the countries by name in a menu under the field; the one picked is chosen. */
    fun showCountries() {
        countries = Locale.getISOCountries().map(CountryInfoFactory::get).sortedBy { it.displayCountry2 }
        val popup = PopupMenu(binding.input.context, binding.input)
        val items = ArrayList(countries.map { popup.menu.add(it.displayCountry2) })
        popup.setOnMenuItemClickListener(MenuItemClickHandler(items, this))
        popup.show()
    }
}
