/*
 * Shared TrackingState constant whose eight flags are all false, kept as INSTANCE, although the
 * public constructor can still build other values.
 */
package app.tracking.map;

public final class MapFeaturesAllOff extends TrackingState {
    public static final MapFeaturesAllOff INSTANCE = new MapFeaturesAllOff(false, false, false, false, false, false, false, false);

    public MapFeaturesAllOff(boolean first, boolean second, boolean third, boolean fourth, boolean fifth, boolean sixth, boolean seventh, boolean eighth) {
        super(first, second, third, fourth, fifth, sixth, seventh, eighth);
    }
}
