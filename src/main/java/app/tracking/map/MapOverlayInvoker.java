/*
 * Function2 that calls drawOverlay again with the mode, participant id, race id, zoom and flags
 * captured at construction. The Composer is taken from the first argument.
 */
package app.tracking.map;

public final class MapOverlayInvoker implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final long participantId;
    public final String raceId;
    public final float zoom;
    public final int flags;

    public MapOverlayInvoker(int mode, long participantId, String raceId, float zoom, int changed, int flags) {
        this.mode = mode;
        this.participantId = participantId;
        this.raceId = raceId;
        this.zoom = zoom;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        int changedFlags = O0.b_2.z(1);
        widgets.ContextUtils.drawOverlay(this.mode, this.participantId, this.raceId, this.zoom, composer, changedFlags, this.flags);
        return kotlin.Unit.INSTANCE;
    }
}
