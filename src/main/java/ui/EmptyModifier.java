/*
 * Exposes Modifier.Companion, the empty modifier, under two field spellings.
 */
package ui;

import androidx.compose.ui.Modifier;

/** The empty modifier. */
public final class EmptyModifier {
    public static final Modifier instance = Modifier.Companion;
    public static final Modifier INSTANCE = Modifier.Companion;

    private EmptyModifier() {
    }
}
