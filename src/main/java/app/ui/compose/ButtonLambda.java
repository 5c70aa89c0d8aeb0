/*
 * Defers one of three composable calls until Compose invokes it with a Composer. Variant 0 calls
 * ButtonComposables.ActionButton, variant 1 calls d_2.g, and any other variant calls
 * WidgetComposables.TargetView. The first constructor fixes variant 2 and stores a TargetSpec. The
 * second constructor takes the variant and stores a click callback in the same target field. The
 * Integer argument is cast and dereferenced but its value is not otherwise read.
 */
package app.ui.compose;

public final class ButtonLambda implements kotlin.jvm.functions.Function2 {
    public final Object target;
    public final ui.Modifier2 modifier;
    public final int flags;
    public final int changedFlags;
    public final int variant;

    public ButtonLambda(assets.TargetSpec target, ui.Modifier2 modifier, int flags, int changedFlags) {
        this.variant = 2;
        this.target = target;
        this.modifier = modifier;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    /**
     * Stores its third argument in the flags field and its fourth in changedFlags, the reverse of
     * the parameter names, and invoke reads the fields, not the names. Only variants 0 and 1 suit
     * this constructor: any other value makes invoke cast the Function0 target to TargetSpec,
     * which throws ClassCastException.
     */
    public ButtonLambda(ui.Modifier2 modifier, kotlin.jvm.functions.Function0 onClick, int changedFlags,
            int flags, int variant) {
        this.variant = variant;
        this.target = onClick;
        this.modifier = modifier;
        this.flags = changedFlags;
        this.changedFlags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.target;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                int changed = runtime.ComposeFlags.update(this.flags | 1);
                buttons.ButtonComposables.ActionButton(
                        this.modifier,
                        onClick,
                        composer,
                        changed,
                        this.changedFlags);
                break;
            }
            case 1: {
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.target;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                int changed = runtime.ComposeFlags.update(this.flags | 1);
                com.google.common.reflect.d_2.g(
                        this.modifier,
                        onClick,
                        composer,
                        changed,
                        this.changedFlags);
                break;
            }
            default: {
                assets.TargetSpec spec = (assets.TargetSpec) this.target;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                // Here the roles flip: changedFlags forms the mask and flags is passed through
                // unchanged.
                int changed = runtime.ComposeFlags.update(this.changedFlags | 1);
                widgets.WidgetComposables.TargetView(
                        spec,
                        this.modifier,
                        this.flags,
                        composer,
                        changed);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
