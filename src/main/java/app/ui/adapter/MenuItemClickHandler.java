/*
 * Applies a popup menu choice to a country filter row, filling its input and reporting the chosen
 * Country.
 */
package app.ui.adapter;

import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupMenu;

import country.data.Country;

import java.util.ArrayList;

public final class MenuItemClickHandler implements PopupMenu.OnMenuItemClickListener {
    public final ArrayList items;
    public final CountryFilterViewHolder holder;

    public MenuItemClickHandler(ArrayList items, CountryFilterViewHolder holder) {
        this.items = items;
        this.holder = holder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Menu items must match holder.countries by position: the third item gives index 2 and so
        // countries.get(2). An unlisted item gives -1, which is not a valid position.
        int index = this.items.indexOf(menuItem);
        CountryFilterViewHolder holder = this.holder;
        Country item = holder.countries.get(index);
        holder.binding.input.setText(item.getDisplayCountry2());
        holder.onCountrySelected.invoke(item);
        return true;
    }
}
