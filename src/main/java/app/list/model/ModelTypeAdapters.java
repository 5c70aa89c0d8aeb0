/*
 * Builds a list that holds the DEFAULT instance of each of seven filter preset types.
 */
package app.list.model;

import java.util.List;

import collections.CollectionUtils2;

import nu.veldezo.event_core.data.model.AnyFilterPreset;
import nu.veldezo.event_core.data.model.BadgeFilterPreset;
import nu.veldezo.event_core.data.model.FlagFilterPreset;
import nu.veldezo.event_core.data.model.LabelFilterPreset;
import nu.veldezo.event_core.data.model.MarkerFilterPreset;
import nu.veldezo.event_core.data.model.StaticFilterPreset;
import nu.veldezo.event_core.data.model.ToggleFilterPreset;

public final class ModelTypeAdapters {

    /**
     * Adds the presets in a fixed order through CollectionUtils2's builder and returns its built
     * result. The list is raw, so callers get untyped elements.
     */
    public static List createAdapters() {
        List builder = CollectionUtils2.newBuilder();
        builder.add(AnyFilterPreset.DEFAULT);
        builder.add(MarkerFilterPreset.DEFAULT);
        builder.add(LabelFilterPreset.DEFAULT);
        builder.add(StaticFilterPreset.DEFAULT);
        builder.add(FlagFilterPreset.DEFAULT);
        builder.add(BadgeFilterPreset.DEFAULT);
        builder.add(ToggleFilterPreset.DEFAULT);
        return CollectionUtils2.build(builder);
    }
}
