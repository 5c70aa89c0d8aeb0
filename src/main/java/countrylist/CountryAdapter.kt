/*
 * Shows countries in a RecyclerView as plain text rows. When a new list is submitted, ListAdapter
 * uses the Diff callback below to work out which rows to move, insert or rebind.
 */
package countrylist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import country.data.Country

/** The country list: one row per country with its name; a tap hands the country to [onSelect]. */
class CountryAdapter(private val onSelect: (Country) -> Unit) :
    ListAdapter<Country, CountryAdapter.Holder>(Diff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The platform layout simple_list_item_1 has a single TextView as its root, so the cast holds.
     * RecyclerView attaches the row itself, hence attachToRoot is false.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val country = getItem(position)
        holder.text.text = country.displayCountry
        /**
         * The listener is set again on every bind, so a recycled row reports the country it shows
         * now.
         */
        holder.text.setOnClickListener { onSelect(country) }
    }

    private object Diff : DiffUtil.ItemCallback<Country>() {
        /**
         * Rows with the same alpha2 code count as one item, so a renamed country is updated in
         * place.
         */
        override fun areItemsTheSame(oldItem: Country, newItem: Country) = oldItem.alpha2 == newItem.alpha2
        override fun areContentsTheSame(oldItem: Country, newItem: Country) = oldItem == newItem
    }
}
