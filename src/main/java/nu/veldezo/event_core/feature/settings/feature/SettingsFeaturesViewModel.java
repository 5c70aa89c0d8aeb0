/*
 * Publishes, once at construction, a list of every Feature constant except UNKNOWN, kept in
 * declaration order.
 */
package nu.veldezo.event_core.feature.settings.feature;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import nu.veldezo.event_core.global.Feature;

public final class SettingsFeaturesViewModel extends BaseViewModel {
    public final MutableLiveData featureList;

    public SettingsFeaturesViewModel() {
        Feature[] features = Feature.values();
        ArrayList<Feature> filtered = new ArrayList<>();
        // For example, constants A, UNKNOWN, B give [A, B]; if UNKNOWN were the only constant, the
        // list would be empty.
        for (Feature feature : features) {
            if (feature != Feature.UNKNOWN) {
                filtered.add(feature);
            }
        }
        List list = CollectionUtils.toList(filtered);
        featureList = new MutableLiveData(list);
    }
}
