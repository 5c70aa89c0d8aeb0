/*
 * Recomposition callback that replays MainLooperHolder.render with the index and timestamp
 * captured at construction and the composer it is invoked with.
 */
package app.callbacks;

import icons.MainLooperHolder;
import runtime.ComposableHelpers;
import androidx.compose.runtime.Composer;

public final class IndexedLambda implements kotlin.jvm.functions.Function2 {
    public final int index;
    public final long timestamp;

    public IndexedLambda(int index, int flags, long timestamp) {
        this.index = index;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The changed argument must be a non-null Integer; the cast and getClass call throw
        // otherwise.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changedFlags = ComposableHelpers.updateChangedFlags(1);
        MainLooperHolder.render(this.index, changedFlags, this.timestamp, composer);
        return kotlin.Unit.INSTANCE;
    }
}
