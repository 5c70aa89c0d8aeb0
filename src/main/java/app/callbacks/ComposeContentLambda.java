/*
 * Composable icon content chosen by kind: kind 0 draws the painter resource given by argument,
 * tinted with the current event colour, and every other kind draws it with the shared
 * ColorUtils.iconTint. Both paths skip drawing when Compose reports nothing changed.
 */
package app.callbacks;

import app.callbacks.IconKt;

import androidx.compose.ui.graphics.ColorKt;
import app.graphics.ColorUtils;
import event.state.EventState;
import preferences.MainLooperHolder;
import androidx.compose.runtime.Composer;

import util.CoroutineUtils;

public final class ComposeContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final int argument;

    /**
     * The parameters come in the order (argument, kind), the reverse of the field order.
     */
    public ComposeContentLambda(int argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        androidx.compose.runtime.Composer composerImpl;
        switch (this.kind) {
            case 0: {
                composer = (Composer) composerArg;
                // Skips only when the low two bits of the changed flags equal 2 and the composer
                // allows skipping; e.g. changed = 6 gives 6 & 3 = 2 and may skip, changed = 1
                // gives 1 and always draws.
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The event colour is read anew on each drawing pass rather than captured in
                    // the lambda.
                    long color = ColorKt.Color(EventState.getEventColor());
                    IconKt.Icon(CoroutineUtils.painterResource(this.argument, 0, composer), null, null, color, composer, 48, 4);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Any kind other than 0, negatives included, takes this branch.
            default: {
                composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    IconKt.Icon(CoroutineUtils.painterResource(this.argument, 0, composer), null, null, ColorUtils.iconTint, composer, 3120, 4);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
