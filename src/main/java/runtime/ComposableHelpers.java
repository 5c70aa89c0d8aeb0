package runtime;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** Compose runtime helper under the name the lowered composables use. */
public final class ComposableHelpers {
    private ComposableHelpers() {
    }

    /** The changed flags passed on when a composable restarts itself. */
    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
