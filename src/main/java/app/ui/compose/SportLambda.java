/*
 * Defers one of two composable calls until Compose invokes it with a Composer. Variant 0 treats
 * the stored object as a Function0 for ButtonComposables.SimpleActionButton, and any other variant
 * treats it as a Sport for UiHelpers.SportIcon.
 */
package app.ui.compose;

import app.veldezo.util.UiHelpers;

import nu.veldezo.event_core.data.model.Sport;

public final class SportLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final Object sport;
    public final int flags;

    /**
     * Arguments come as flags, variant, then the object; the object must match the variant's cast,
     * or invoke throws ClassCastException.
     */
    public SportLambda(int flags, int variant, Object sport) {
        this.variant = variant;
        this.sport = sport;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0: {
                kotlin.jvm.functions.Function0 sport = (kotlin.jvm.functions.Function0) this.sport;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                buttons.ButtonComposables.SimpleActionButton(sport, composer, runtime.ComposeFlags.update(this.flags | 1));
                break;
            }
            default: {
                Sport sport = (Sport) this.sport;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                UiHelpers.SportIcon(sport, composer, runtime.ComposeFlags.update(this.flags | 1));
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
