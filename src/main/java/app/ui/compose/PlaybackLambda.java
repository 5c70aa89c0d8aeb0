/*
 * Captures a modifier, an index, a time value and change flags so that Compose can later call
 * CollectionUtils2.PlaybackIndicator with the Composer it passes in.
 */
package app.ui.compose;

public final class PlaybackLambda implements kotlin.jvm.functions.Function2 {
    public final ui.Modifier2 modifier;
    public final int index;
    public final long timeMillis;
    public final int changedFlags;

    public PlaybackLambda(ui.Modifier2 modifier, int index, long timeMillis, int changedFlags) {
        this.modifier = modifier;
        this.index = index;
        this.timeMillis = timeMillis;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // Bit 0 is forced on before ComposeFlags.update; for example, stored flags 4 become 5.
        int changed = runtime.ComposeFlags.update(changedFlags | 1);
        playback.CollectionUtils2.PlaybackIndicator(modifier, index, timeMillis, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
