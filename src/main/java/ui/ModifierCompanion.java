package ui;

import androidx.compose.ui.Modifier;

/** The empty modifier (Modifier's companion) under this name. */
public final class ModifierCompanion {
    public static final Modifier INSTANCE = Modifier.Companion;

    private ModifierCompanion() {
    }
}
