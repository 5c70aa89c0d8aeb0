package util;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.ResultKt;

/** Coroutine and Compose helpers under the names the callers use. */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    /** Rethrows the failure a coroutine resumed with. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The drawable resource as a painter, read inside a composition. */
    public static Painter painterResource(int id, int changed, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }
}
