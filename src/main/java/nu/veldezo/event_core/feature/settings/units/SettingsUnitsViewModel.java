/*
 * Offers the two distance units as selectable options, each paired with the string resource for
 * its label.
 */
package nu.veldezo.event_core.feature.settings.units;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import builders.CollectionBuilder;

import nl.meetmijntijd.valencia21k.R;

import nu.veldezo.event_core.data.model.UnitDistance;

import tuples.PairGroup;
import tuples.ValuePair;

public final class SettingsUnitsViewModel extends BaseViewModel {
    /**
     * The order is fixed, kilometers first and then miles; the pairs are grouped and turned into
     * one list, which the LiveData holds from construction.
     */
    public final MutableLiveData unitOptions = new MutableLiveData(CollectionBuilder.toList(new PairGroup(CollectionBuilder.fromArray((ValuePair[]) new ValuePair[]{new ValuePair(UnitDistance.KILOMETERS, R.string.settings_unit_distance_kilometers), new ValuePair(UnitDistance.MILES, R.string.settings_unit_distance_miles)}))));
}
