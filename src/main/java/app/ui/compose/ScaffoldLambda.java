/*
 * Composable lambda that calls ViewFinder.render again with the modifier, elevation, title,
 * subtitle, status-bar value and two providers captured at construction, and forwards the composer
 * it receives.
 */
package app.ui.compose;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import modifier.Modifier2;

import runtime.ComposableHelpers;
import androidx.compose.runtime.Composer;

import toolbar.ViewFinder;

public final class ScaffoldLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final Function0 $content;
    public final Function0 $navigationIcon;
    public final long $statusBar;
    public final String $subtitle;
    public final String $titleText;
    public final Modifier2 $modifier;
    public final float $elevation;

    public ScaffoldLambda(Modifier2 modifier2, float f, String str, String str2, long j2, Function0 provider, Function0 provider2, int i10, int i11) {
        this.$modifier = modifier2;
        this.$elevation = f;
        this.$titleText = str;
        this.$subtitle = str2;
        this.$statusBar = j2;
        this.$navigationIcon = provider;
        this.$content = provider2;
        // On each call $$changed gets its lowest bit set and passes through updateChangedFlags.
        // $$default is passed on unchanged.
        this.$$changed = i10;
        this.$$default = i11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        ViewFinder.render(this.$modifier, this.$elevation, this.$titleText, this.$subtitle, this.$statusBar, this.$navigationIcon, this.$content, (Composer) obj, ComposableHelpers.updateChangedFlags(this.$$changed | 1), this.$$default);
        return kotlin.z_2.a;
    }
}
