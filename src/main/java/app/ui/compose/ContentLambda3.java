/*
 * Composable content lambda that calls one of two card renderers again with the arguments captured
 * at construction. classId picks the renderer: 0 calls ScopeFactory.render with a String title,
 * and any other value calls BarGraphCard.render with BarGraphData. The title field is typed Object
 * so one class can hold either. A title whose type does not match the classId therefore fails with
 * ClassCastException when invoke runs.
 */
package app.ui.compose;

import app.compare.BarGraphCard;
import app.list.model.BarGraphData;

import cards.ScopeFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import modifier.Modifier2;

import runtime.ComposableHelpers;
import androidx.compose.runtime.Composer;

public final class ContentLambda3 implements Function2 {
    // Selects which of the merged lambda bodies invoke runs.
    public final int classId;
    /**
     * On each invoke these captured flags get their lowest bit set and pass through
     * updateChangedFlags before reaching the renderer. $$dirty is passed on unchanged.
     */
    public final int $$changed;
    public final int $$dirty;
    public final String $content;
    public final Function0 $numbers;
    public final Object $title;
    public final Modifier2 $modifier;

    public ContentLambda3(Modifier2 modifier2, String str, Object obj, Function0 provider, int i10, int i11, int i12) {
        this.classId = i12;
        this.$modifier = modifier2;
        this.$content = str;
        this.$title = obj;
        this.$numbers = provider;
        this.$$changed = i10;
        this.$$dirty = i11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Modifier2 modifier2 = this.$modifier;
                String str = this.$content;
                String str2 = (String) this.$title;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ScopeFactory.render(modifier2, str, str2, this.$numbers, composer, ComposableHelpers.updateChangedFlags(this.$$changed | 1), this.$$dirty);
                return kotlin.z_2.a;
            default:
                Modifier2 modifier22 = this.$modifier;
                String str3 = this.$content;
                BarGraphData barGraphData = (BarGraphData) this.$title;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                BarGraphCard.render(modifier22, str3, barGraphData, this.$numbers, composer2, ComposableHelpers.updateChangedFlags(this.$$changed | 1), this.$$dirty);
                return kotlin.z_2.a;
        }
    }
}
