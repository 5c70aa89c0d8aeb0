/*
 * Captures the modifier, text, color, three callbacks and change flags of one AppUtils.SearchField
 * call, so Compose can run it later with the Composer it passes. The Integer argument is only cast
 * and dereferenced.
 */
package app.ui.compose;

public final class StyledTextContent implements kotlin.jvm.functions.Function2 {
    public final ui.Modifier2 modifier;
    public final String text;
    public final long color;
    public final kotlin.jvm.functions.Function1 onChange;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final int changedFlags;

    public StyledTextContent(ui.Modifier2 modifier, String text, long color,
            kotlin.jvm.functions.Function1 onChange, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function1 onSelect, int changedFlags) {
        this.modifier = modifier;
        this.text = text;
        this.color = color;
        this.onChange = onChange;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // Bit 0 of the stored flags is set before ComposeFlags.update; for stored flags 0, the
        // update receives 1.
        int changed = runtime.ComposeFlags.update(changedFlags | 1);
        app.util3.AppUtils.SearchField(modifier, text, color, onChange, onClick, onSelect, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
