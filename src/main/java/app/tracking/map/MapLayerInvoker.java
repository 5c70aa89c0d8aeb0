/*
 * Function2 that takes a Compose Composer and an Integer. It renders a layer grid for variant 0
 * and a layer list for any other variant, passing the stored modifier, both item lists and the
 * callback.
 */
package app.tracking.map;

import java.util.List;

public final class MapLayerInvoker implements kotlin.jvm.functions.Function2 {
    /**
     * 0 selects LayerGrid; every other value selects LayerList.
     */
    public final int variant;
    public final b1.q_2 modifier;
    public final List items;
    public final List extraItems;
    public final Ce.k_2 callback;

    public MapLayerInvoker(b1.q_2 modifier, List items, List extraItems, Ce.k_2 callback, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.items = items;
        this.extraItems = extraItems;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // The grid call passes flags built from 7, while the list call passes flags built
                // from 1.
                layers.LayerComposables.LayerGrid(this.modifier, this.items, this.extraItems, this.callback, composer, O0.b_2.z(7));
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                layers.LayerComposables.LayerList(this.modifier, this.items, this.extraItems, this.callback, composer2, O0.b_2.z(1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
