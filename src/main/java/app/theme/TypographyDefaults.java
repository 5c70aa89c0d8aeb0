/*
 * Builds the app's default TracxTypography once, in a static initializer, from eight text styles
 * that all use the ProfileSetupTransitions font collection. It also creates a composition local
 * whose lambda fills every slot with M_2.d. Each style is an M_2 given a size and line height from
 * c_2.r, and only displayMd36 also sets a letter spacing. The styles are passed to TracxTypography
 * from largest to smallest size.
 */
package app.theme;

import androidx.compose.ui.text.M_2;

import J1.l_2;

import androidx.compose.runtime.ProvidableCompositionLocal;

import O0.N0_2;

import units.TextUnits;

public abstract class TypographyDefaults {

    public static final TracxTypography typography;
    // Composition local whose default text styles are all TextStyle.Default.
    public static final ProvidableCompositionLocal defaultTextStyle;

    static {
        defaultTextStyle = new N0_2(() -> new TracxTypography(M_2.d, M_2.d, M_2.d, M_2.d, M_2.d, M_2.d, M_2.d, M_2.d));
        // Reading this field initializes ProfileSetupTransitions first, so its fonts exist before
        // any style is built.
        l_2 transitions = ProfileSetupTransitions.transitions;
        long displayXl60Size = androidx.camera.core.c_2.r(60);
        long displayXl60LineHeight = androidx.camera.core.c_2.r(72);
        // Apart from size, line height and spacing, every M_2 here gets 0L first, null third, 0
        // sixth and the same final int, except displayMd36, whose final int differs.
        M_2 displayXl60Style = new M_2(
                0L, displayXl60Size,
                null, transitions,
                0L,
                0,
                displayXl60LineHeight, 16646109
        );

        long displayMd36Size = androidx.camera.core.c_2.r(36);
        long displayMd36LineHeight = androidx.camera.core.c_2.r(36);
        // displayMd36 is the only style with letter spacing; the others pass 0L.
        long displayMd36LetterSpacing = androidx.camera.core.c_2.q(0.02);

        androidx.camera.core.c_2.f(displayMd36LetterSpacing);

        // Negated letter spacing, keeping the unit bits of the original value.
        long displayMd36LetterSpacingFinal = androidx.camera.core.c_2.u(-TextUnits.valueOf(displayMd36LetterSpacing), 0xff00000000L & displayMd36LetterSpacing);

        M_2 displayMd36Style = new M_2(
                0L, displayMd36Size,
                null, transitions,
                displayMd36LetterSpacingFinal,
                0,
                displayMd36LineHeight, 16645981
        );

        // Line heights run 72, 36, 26, 24, 24, 20, 16 and 12 for sizes 60, 36, 20, 18, 16, 14, 12
        // and 6, so only displayMd36 has a line height equal to its size.
        long textXl20Size = androidx.camera.core.c_2.r(20);
        long textXl20LineHeight = androidx.camera.core.c_2.r(26);
        M_2 textXl20Style = new M_2(
                0L, textXl20Size,
                null, transitions,
                0L,
                0,
                textXl20LineHeight, 16646109
        );

        long textLg18Size = androidx.camera.core.c_2.r(18);
        long textLg18LineHeight = androidx.camera.core.c_2.r(24);
        M_2 textLg18Style = new M_2(
                0L, textLg18Size,
                null, transitions,
                0L,
                0,
                textLg18LineHeight, 16646109
        );

        long textMd16Size = androidx.camera.core.c_2.r(16);
        long textMd16LineHeight = androidx.camera.core.c_2.r(24);
        M_2 textMd16Style = new M_2(
                0L, textMd16Size,
                null, transitions,
                0L,
                0,
                textMd16LineHeight, 16646109
        );

        long textSm14Size = androidx.camera.core.c_2.r(14);
        long textSm14LineHeight = androidx.camera.core.c_2.r(20);
        M_2 textSm14Style = new M_2(
                0L, textSm14Size,
                null, transitions,
                0L,
                0,
                textSm14LineHeight, 16646109
        );

        long textSs12Size = androidx.camera.core.c_2.r(12);
        long textSs12LineHeight = androidx.camera.core.c_2.r(16);
        M_2 textSs12Style = new M_2(
                0L, textSs12Size,
                null, transitions,
                0L,
                0,
                textSs12LineHeight, 16646109
        );

        long textSs06Size = androidx.camera.core.c_2.r(6);
        long textSs06LineHeight = androidx.camera.core.c_2.r(12);
        M_2 textSs06Style = new M_2(
                0L, textSs06Size,
                null, transitions,
                0L,
                0,
                textSs06LineHeight, 16646109
        );

        // The argument order fixes which slot each style lands in, so reordering it swaps styles
        // between slots.
        typography = new TracxTypography(displayXl60Style, displayMd36Style, textXl20Style, textLg18Style, textMd16Style, textSm14Style, textSs12Style, textSs06Style);
    }
}
