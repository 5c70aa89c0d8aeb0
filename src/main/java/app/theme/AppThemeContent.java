/*
 * Recomposition callback for the app theme: when the Compose runtime invokes it with a Composer,
 * it calls AppTypography.ProvideAppTypography again with the theme, dark flag, colors and content
 * stored at construction.
 */
package app.theme;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import nu.veldezo.event_core.theme.AppTheme;

import runtime.ComposableHelpers;
import androidx.compose.runtime.Composer;

public final class AppThemeContent implements Function2 {
   public final int $changed;
   /**
    * Handed through unchanged as the last argument of ProvideAppTypography.
    */
   public final int $default;
   public final AppTheme $theme;
   public final TracxColors $colors;
   public final W0.d_2 $content;
   public final boolean $darkTheme;

   public AppThemeContent(AppTheme theme, boolean darkTheme, TracxColors colors, W0.d_2 content, int changed, int defaults) {
      this.$theme = theme;
      this.$darkTheme = darkTheme;
      this.$colors = colors;
      this.$content = content;
      this.$changed = changed;
      this.$default = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      ((Integer) changedArg).getClass();
      // The low bit of the stored flags is set before ComposableHelpers adjusts them; for example,
      // a $changed of 6 becomes 7 before the helper call.
      int changedFlags = ComposableHelpers.updateChangedFlags(this.$changed | 1);
      AppTypography.ProvideAppTypography(this.$theme, this.$darkTheme, this.$colors, this.$content, composer, changedFlags, this.$default);
      return Unit.INSTANCE;
   }
}
