/*
 * Shared TrackingState constant in which only the sixth of its eight flags is true, exposed as
 * INSTANCE.
 */
package app.tracking.map;

public final class MapFeaturesMutedOnly extends TrackingState {
    public static final MapFeaturesMutedOnly INSTANCE = new MapFeaturesMutedOnly(false, false, false, false, false, true, false, false);

    public MapFeaturesMutedOnly(boolean first, boolean second, boolean third, boolean fourth, boolean fifth, boolean sixth, boolean seventh, boolean eighth) {
        super(first, second, third, fourth, fifth, sixth, seventh, eighth);
    }
}
