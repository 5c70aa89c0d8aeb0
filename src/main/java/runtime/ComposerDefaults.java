package runtime;

import androidx.compose.runtime.Composer;

/** The composer's marker for a slot that holds nothing yet. */
public final class ComposerDefaults {
    public static final Object Empty = Composer.Companion.getEmpty();
    public static final Object empty = Empty;

    private ComposerDefaults() {
    }
}
