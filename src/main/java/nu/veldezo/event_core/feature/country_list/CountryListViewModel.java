/*
 * Backs a country list grouped by continent. It starts with one collapsed ContinentItem per
 * Continent value, each holding s_2.C. updateContinent replaces one continent's entry with a given
 * list and expanded flag. selectedCountry records the chosen country.
 */
package nu.veldezo.event_core.feature.country_list;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import country.data.Country;

import base.BaseViewModel;

import country.ContinentItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nu.veldezo.event_core.data.model.Continent;

import app.repository.CountryRepository;

import rf.j_2;

import rg.q_2;
import rg.s_2;

public final class CountryListViewModel extends BaseViewModel {

    public final CountryRepository countryRepository;

    /**
     * countries and countryItems are one object: updateContinent reads through countryItems and
     * writes through countries.
     */
    public final MutableLiveData countries;

    public final MutableLiveData countryItems;

    /** The country chosen on the list; null when the list is left without a choice. */
    public final MutableLiveData selectedCountry = new MutableLiveData();

    public CountryListViewModel(CountryRepository countryRepository) {
        j_2.o("countryRepository", countryRepository);
        this.countryRepository = countryRepository;
        MutableLiveData countryData = new MutableLiveData();
        this.countries = countryData;
        this.countryItems = countryData;
        Continent[] continents = Continent.values();
        // Adds one item per continent, in Continent.values() order, so each continent appears once
        // and starts collapsed.
        ArrayList items = new ArrayList(continents.length);
        for (Continent continent : continents) {
            items.add(new ContinentItem(continent, s_2.C, false));
        }
        countryData.setValue(items);
    }

    public final void updateContinent(Continent continent, List list, boolean expanded) {
        ContinentItem item = new ContinentItem(continent, list, expanded);
        List current = (List) this.countryItems.getValue();
        // With no value yet the search runs over an empty list. The index ends at -1, nothing is
        // replaced, and an empty list is published.
        List items = current != null ? q_2.q1(current) : new ArrayList();
        Iterator<ContinentItem> iterator = items.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            } else if (iterator.next().continent == continent) {
                break;
            } else {
                index++;
            }
        }
        // A continent not found is not appended, so the published list keeps its size.
        if (index != -1) {
            items.set(index, item);
        }
        // LiveData.setValue must run on the main thread.
        this.countries.setValue(items);
    }

    public final void selectCountry(Country country) {
        this.selectedCountry.setValue(country);
    }

    /** The action button leaves the list without a choice. */
    public final void returnSearchQuery(View view) {
        this.selectedCountry.setValue(null);
    }
}
