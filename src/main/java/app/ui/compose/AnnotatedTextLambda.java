/*
 * Captures the arguments of one WidgetComposables.StyledLabel call so that Compose can run it
 * later as a two-argument function taking the Composer and an Integer.
 */
package app.ui.compose;

public final class AnnotatedTextLambda implements kotlin.jvm.functions.Function2 {
    public final ui.Modifier2 modifier;
    public final String label;
    public final androidx.compose.ui.text.M_2 portionStructures;
    public final long content;
    public final style.TextOption content2;

    public AnnotatedTextLambda(ui.Modifier2 modifier, String label, androidx.compose.ui.text.M_2 portionStructures,
            long content, style.TextOption content2, int coalition) {
        this.modifier = modifier;
        this.label = label;
        this.portionStructures = portionStructures;
        this.content = content;
        this.content2 = content2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // The changed mask comes from the constant 3073, not from a stored field, so every
        // instance passes StyledLabel the same mask.
        int changed = runtime.ComposeFlags.update(3073);
        widgets.WidgetComposables.StyledLabel(modifier, label, portionStructures, content, content2,
                composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
