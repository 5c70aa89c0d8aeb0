/*
 * Holds Compose's alignment constants in static fields, read once at class load, so callers need
 * not go through Alignment.Companion.
 */
package ui;

import androidx.compose.ui.Alignment;

/** Compose's standard alignments under the names the lowered composables use. */
public final class Alignments {
    public static final Alignment center = Alignment.Companion.getCenter();
    public static final Alignment topStart = Alignment.Companion.getTopStart();
    /**
     * start covers only the horizontal axis and top only the vertical one, so each fits only that
     * axis's parameter.
     */
    public static final Alignment.Horizontal start = Alignment.Companion.getStart();
    public static final Alignment.Vertical top = Alignment.Companion.getTop();
    public static final Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();

    private Alignments() {
    }
}
