/*
 * Static forwards to the lifecycle library's Transformations, so Java callers get mapped, switched
 * and de-duplicated live data.
 */
package h8;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import kotlin.jvm.functions.Function1;

/** The lifecycle library's live data transformations under the names the callers use. */
public final class l_2 {
    private l_2() {
    }

    public static <X, Y> LiveData<Y> W(LiveData<X> source, Function1<X, Y> transform) {
        return Transformations.map(source, transform);
    }

    /**
     * The result follows only the live data made from the source's latest value.
     */
    public static <X, Y> LiveData<Y> p0(LiveData<X> source, Function1<X, LiveData<Y>> transform) {
        return Transformations.switchMap(source, transform);
    }

    public static <X> LiveData<X> v(LiveData<X> source) {
        return Transformations.distinctUntilChanged(source);
    }
}
