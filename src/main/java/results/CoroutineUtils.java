package results;

import kotlin.ResultKt;

/** Rethrows the failure a coroutine resumed with. */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
