/*
 * Recomposition callback that calls ResultSections.render with the modifier, sections, items and
 * start time captured at construction and the composer passed in.
 */
package app.callbacks;

import java.util.List;

import runtime.ComposableHelpers;
import androidx.compose.runtime.Composer;

public final class ShareResultLambda implements kotlin.jvm.functions.Function2 {
    public final ui.Modifier result;
    public final List sections;
    public final List items;
    public final long startTime;

    public ShareResultLambda(ui.Modifier modifier, List sections, List items, long startTime, int flags) {
        this.result = modifier;
        this.sections = sections;
        this.items = items;
        this.startTime = startTime;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A null or non-Integer changed argument throws at the cast or the getClass call.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags given to render come from the constant 1, whatever changed value arrives.
        int changedFlags = ComposableHelpers.updateChangedFlags(1);
        android.support.v4.media.session.ResultSections.render(this.result, this.sections, this.items, this.startTime, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
