package nu.veldezo.event_core.feature.settings.feature;

import androidx.lifecycle.x0_2;

import base.BaseViewModel;

import collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import nu.veldezo.event_core.global.Feature;

public final class SettingsFeaturesViewModel extends BaseViewModel {
    public final x0_2 featureList;

    public SettingsFeaturesViewModel() {
        Feature[] features = Feature.values();
        ArrayList<Feature> filtered = new ArrayList<>();
        // UNKNOWN is dropped so it never shows as a feature; the others keep the declaration order
        // of Feature.values().
        for (Feature feature : features) {
            if (feature != Feature.UNKNOWN) {
                filtered.add(feature);
            }
        }
        List list = CollectionUtils.toList(filtered);
        featureList = new x0_2(list);
    }
}
