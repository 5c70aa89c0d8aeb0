/*
 * Picks a color scheme from the theme choice and the dark flag, builds ten M_2 values and a shape
 * set, and passes them with content to a nested ThemeContent while pairing the chosen scheme with
 * LocalAppColors. ProvideAppTypography follows the Compose restart-group protocol. It can skip the
 * whole body when its change bits show nothing new. Otherwise it resolves defaulted parameters
 * inside a defaults group and then rebuilds everything. Each of the ten values comes from a
 * thirteen-entry scale built from baseStyle: one entry of that scale goes through U1_2.a with the
 * default font family and is then overridden with a scheme color, appFontFamily and fixed c_2
 * values. When the restart group closes, an AppThemeContent with the resolved arguments is
 * registered so the runtime can run the composable again.
 */
package app.theme;

import J1.s_2;

import O0.N0_2;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.material.T1_2;
import androidx.compose.material.U1_2;
import androidx.compose.material.m1_2;
import androidx.compose.ui.text.M_2;

import com.google.android.gms.internal.measurement.c2_2;

import app.providers.DefaultValueFactory;

import h1.u;

import kotlin.NoWhenBranchMatchedException;

import nu.veldezo.event_core.theme.AppTheme;

/**
 * Holds no instance state; its two members are static, the LocalAppColors key and the
 * ProvideAppTypography entry point, so callers never need an instance of this abstract class.
 */
public abstract class AppTypography {

    /**
     * Static key shared by every call. It is read through composer2.consume in the defaults branch
     * and paired with the chosen scheme through its a method in the provider array. The
     * DefaultValueFactory argument is passed as given.
     */
    public static final N0_2 LocalAppColors = new N0_2(new DefaultValueFactory(29));

    /**
     * Bit 0 of defaults marks theme as not supplied and bit 1 marks darkTheme as not supplied.
     * changed carries the caller's Compose change bits: bits 1 and 2 describe theme, and bit 0
     * both blocks the whole-body skip and, while defaults stay valid, keeps the passed arguments
     * instead of resolving defaults. colorScheme only survives on the two skip paths; the scheme
     * that is actually applied always comes from the switch on themeType and darkTheme.
     */
    public static void ProvideAppTypography(AppTheme theme, boolean darkTheme, TracxColors colorScheme, W0.d_2 content, androidx.compose.runtime.Composer composer, int changed, final int defaults) {
        Composer composer2 = (Composer) composer;
        // Opens the restart group that the endRestartGroup call at the end closes. The skip branch
        // and the full branch both fall through to that call, so neither may return early without
        // unbalancing the composer's groups.
        composer2.startRestartGroup(1075771092);
        // Nonzero when the caller left theme to its default. In that case theme becomes
        // AppTheme.Default in the defaults branch, and the theme slot counts as unchanged in the
        // skip test through the changed | 6 term.
        int useDefaultTheme = defaults & 1;
        TracxColors colors;
        AppTheme themeType;
        // Skip when nothing changed since the last composition
        if ((((useDefaultTheme != 0 ? changed | 6 : (changed & 6) == 0 ? changed | (composer2.changed(theme == null ? -1 : theme.ordinal()) ? 4 : 2) : changed) | 0x10)
                & 0x413) == 1042 && composer2.getSkipping()) {
            // Reached only when the masked bits equal 1042 (0x412): bit 0 clear, bit 1 set and bit
            // 10 set, while the OR with 0x10 always supplies bit 4. Bit 1 is set when theme is
            // defaulted (changed | 6) or when composer2.changed on the ordinal reports false (adds
            // 2), but not when it reports true (adds 4). A null theme is compared as ordinal -1.
            // Example: changed 0x400 with theme defaulted gives 0x406, then 0x416, masked to
            // 0x412, so the body is skipped if the composer is also skipping.
            composer2.skipToGroupEnd();
            // Nothing is recomputed on this path. colors and themeType keep the arguments as
            // passed, and darkTheme keeps the caller's flag, so the restart block at the end
            // re-registers exactly what was received.
            colors = colorScheme;
            themeType = theme;
        } else {
            // Opens the defaults group that endDefaults closes after the if/else. The runtime can
            // then tell default-parameter resolution apart from the rest of the body.
            composer2.startDefaults();
            // With bit 0 of changed set and defaults still valid, the parameters count as already
            // resolved. The rest of the defaults group is skipped, and theme, colorScheme and the
            // passed darkTheme are used unchanged, even if bits in defaults are set.
            if ((changed & 1) != 0 && !composer2.getDefaultsInvalid()) {
                // Skips only the remainder of the defaults group; execution still continues to
                // endDefaults and the switch, so the scheme and styles are rebuilt on this path
                // too.
                composer2.skipToGroupEnd();
                themeType = theme;
                colors = colorScheme;
            } else {
                // Only bit 0 of defaults is checked here, and bit 1 is checked separately just
                // below. Example: defaults 3 resolves both theme and darkTheme, defaults 1
                // resolves only theme, and defaults 0 keeps both arguments.
                if (useDefaultTheme != 0) {
                    // A defaulted theme resolves to AppTheme.Default, which means the switch below
                    // then picks between the dark and light schemes using darkTheme.
                    themeType = AppTheme.Default;
                } else {
                    themeType = theme;
                }
                // In this branch the caller's darkTheme is replaced by c2_2.s(composer2) only
                // when defaults bit 1 marks it as unset. A passed dark flag is kept otherwise.
                if ((defaults & 2) != 0) {
                    darkTheme = c2_2.s(composer2);
                }
                // The LocalAppColors read sits in its own replace group with a fixed key, closed
                // right after the read, so it occupies one stable slot in the composition.
                composer2.startReplaceGroup(-884424046);
                // Overwrites the colorScheme argument. On this path colors is whatever
                // LocalAppColors currently holds, and colors is used only as the value handed to
                // the restart block at the end, not for styling.
                colors = (TracxColors) composer2.consume(LocalAppColors);
                composer2.endReplaceGroup();
            }
            // Closing the defaults group before the switch keeps scheme selection and all style
            // building in the ordinary body, outside the defaults group, on both the resolved and
            // the kept-argument paths.
            composer2.endDefaults();
            TracxColors colorScheme2;
            // colorScheme2 is the scheme used by every styled value below and by the provider
            // array. It is picked from the resolved themeType, never from colors.
            switch (themeType) {
                case Default:
                    // Only the Default theme looks at darkTheme. Example: Default with darkTheme
                    // true gives ThemeDefaults.darkScheme, and with false it gives
                    // ThemeDefaults.lightScheme.
                    colorScheme2 = darkTheme ? ThemeDefaults.darkScheme : ThemeDefaults.lightScheme;
                    break;
                case TracxPlus:
                    // TracxPlus ignores darkTheme entirely and always gets
                    // ThemeDefaults.highContrastScheme, whether the flag was passed or resolved
                    // from defaults.
                    colorScheme2 = ThemeDefaults.highContrastScheme;
                    break;
                default:
                    // Any other enum constant aborts composition with
                    // NoWhenBranchMatchedException, so each new AppTheme constant needs its own
                    // case here.
                    throw new NoWhenBranchMatchedException();
            }
            // baseStyle is the first argument of every thirteen-entry scale call in the blocks
            // below; none of the scale calls starts from a previously built value.
            M_2 baseStyle = U1_2.a;
            // defaultFontFamily is the font argument for every U1_2.a call in the ten blocks,
            // including the one kept entry per block.
            J1.f_2 defaultFontFamily = J1.i_2.a_2;
            // appFontFamily is passed as the sixth argument of each of the ten final M_2.a calls,
            // in the place where the scale calls pass null.
            J1.l_2 appFontFamily = ProfileSetupTransitions.transitions;

            // Each block builds the full default type scale with the default font family; one of its styles is then themed
            M_2 textStyle1 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(96), s_2.e, null, null, androidx.camera.core.c_2.q(-1.5d), androidx.camera.core.c_2.r(112), null, null, 16646009);
            // Every scale call fills the same positions: baseStyle, 0L, a c_2.r value, an s_2
            // constant, two nulls, a spacing value from c_2.q or c_2.r, a second c_2.r value, two
            // nulls and 16646009. The thirteen entries differ only in those c_2 and s_2 values.
            M_2 textStyle2 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(60), s_2.e, null, null, androidx.camera.core.c_2.q(-0.5d), androidx.camera.core.c_2.r(72), null, null, 16646009);
            M_2 textStyle3 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(48), s_2.f, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(56), null, null, 16646009);
            M_2 textStyle4 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(34), s_2.f, null, null, androidx.camera.core.c_2.q(0.25d), androidx.camera.core.c_2.r(36), null, null, 16646009);
            M_2 textStyle5 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(24), s_2.f, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle6 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(20), s_2.g, null, null, androidx.camera.core.c_2.q(0.15d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle7 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(16), s_2.f, null, null, androidx.camera.core.c_2.q(0.15d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle8 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.g, null, null, androidx.camera.core.c_2.q(0.1d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle9 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(16), s_2.f, null, null, androidx.camera.core.c_2.q(0.5d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle10 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.f, null, null, androidx.camera.core.c_2.q(0.25d), androidx.camera.core.c_2.r(20), null, null, 16646009);
            M_2 textStyle11 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.g, null, null, androidx.camera.core.c_2.q(1.25d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 textStyle12 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(12), s_2.f, null, null, androidx.camera.core.c_2.q(0.4d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 textStyle13 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(10), s_2.f, null, null, androidx.camera.core.c_2.q(1.5d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            // Only the first entry of this block is bound, and it becomes the base for
            // typographyStyle1. Each block binds a different entry: the first through the fifth
            // for blocks one to five, then the ninth, tenth, seventh, eighth and twelfth for
            // blocks six to ten.
            M_2 withFont1 = U1_2.a(textStyle1, defaultFontFamily);
            U1_2.a(textStyle2, defaultFontFamily);
            U1_2.a(textStyle3, defaultFontFamily);
            U1_2.a(textStyle4, defaultFontFamily);
            U1_2.a(textStyle5, defaultFontFamily);
            U1_2.a(textStyle6, defaultFontFamily);
            U1_2.a(textStyle7, defaultFontFamily);
            U1_2.a(textStyle8, defaultFontFamily);
            U1_2.a(textStyle9, defaultFontFamily);
            U1_2.a(textStyle10, defaultFontFamily);
            U1_2.a(textStyle11, defaultFontFamily);
            U1_2.a(textStyle12, defaultFontFamily);
            U1_2.a(textStyle13, defaultFontFamily);
            // Starts from the first entry, built with c_2.r(96), s_2.e, c_2.q(-1.5d) and
            // c_2.r(112). It passes titleTextColor, c_2.r(30) in both the third and eighth
            // positions, s_2.i, appFontFamily and c_2.r(0), with a trailing integer different from
            // the scale calls' 16646009.
            M_2 typographyStyle1 = M_2.a(withFont1, colorScheme2.titleTextColor, androidx.camera.core.c_2.r(30), s_2.i, null, appFontFamily, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(30), null, null, 16645976);

            // Repeats the first block's thirteen calls argument for argument, starting again from
            // baseStyle, so the scale is rebuilt for each of the ten values.
            M_2 textStyle14 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(96), s_2.e, null, null, androidx.camera.core.c_2.q(-1.5d), androidx.camera.core.c_2.r(112), null, null, 16646009);
            M_2 textStyle15 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(60), s_2.e, null, null, androidx.camera.core.c_2.q(-0.5d), androidx.camera.core.c_2.r(72), null, null, 16646009);
            M_2 textStyle16 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(48), s_2.f, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(56), null, null, 16646009);
            M_2 textStyle17 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(34), s_2.f, null, null, androidx.camera.core.c_2.q(0.25d), androidx.camera.core.c_2.r(36), null, null, 16646009);
            M_2 textStyle18 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(24), s_2.f, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle19 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(20), s_2.g, null, null, androidx.camera.core.c_2.q(0.15d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle20 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(16), s_2.f, null, null, androidx.camera.core.c_2.q(0.15d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle21 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.g, null, null, androidx.camera.core.c_2.q(0.1d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle22 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(16), s_2.f, null, null, androidx.camera.core.c_2.q(0.5d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle23 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.f, null, null, androidx.camera.core.c_2.q(0.25d), androidx.camera.core.c_2.r(20), null, null, 16646009);
            M_2 textStyle24 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.g, null, null, androidx.camera.core.c_2.q(1.25d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 textStyle25 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(12), s_2.f, null, null, androidx.camera.core.c_2.q(0.4d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 textStyle26 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(10), s_2.f, null, null, androidx.camera.core.c_2.q(1.5d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            U1_2.a(textStyle14, defaultFontFamily);
            // Binds the second entry, the one built with c_2.r(60), s_2.e, c_2.q(-0.5d) and
            // c_2.r(72).
            M_2 withFont2 = U1_2.a(textStyle15, defaultFontFamily);
            U1_2.a(textStyle16, defaultFontFamily);
            U1_2.a(textStyle17, defaultFontFamily);
            U1_2.a(textStyle18, defaultFontFamily);
            U1_2.a(textStyle19, defaultFontFamily);
            U1_2.a(textStyle20, defaultFontFamily);
            U1_2.a(textStyle21, defaultFontFamily);
            U1_2.a(textStyle22, defaultFontFamily);
            U1_2.a(textStyle23, defaultFontFamily);
            U1_2.a(textStyle24, defaultFontFamily);
            U1_2.a(textStyle25, defaultFontFamily);
            U1_2.a(textStyle26, defaultFontFamily);
            // Same pattern as typographyStyle1 with titleTextColor and s_2.i, but c_2.r(20) fills
            // both the third and eighth positions.
            M_2 typographyStyle2 = M_2.a(withFont2, colorScheme2.titleTextColor, androidx.camera.core.c_2.r(20), s_2.i, null, appFontFamily, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(20), null, null, 16645976);

            // Third copy of the same thirteen calls, used only for its third entry.
            M_2 textStyle27 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(96), s_2.e, null, null, androidx.camera.core.c_2.q(-1.5d), androidx.camera.core.c_2.r(112), null, null, 16646009);
            M_2 textStyle28 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(60), s_2.e, null, null, androidx.camera.core.c_2.q(-0.5d), androidx.camera.core.c_2.r(72), null, null, 16646009);
            M_2 textStyle29 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(48), s_2.f, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(56), null, null, 16646009);
            M_2 textStyle30 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(34), s_2.f, null, null, androidx.camera.core.c_2.q(0.25d), androidx.camera.core.c_2.r(36), null, null, 16646009);
            M_2 textStyle31 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(24), s_2.f, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle32 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(20), s_2.g, null, null, androidx.camera.core.c_2.q(0.15d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle33 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(16), s_2.f, null, null, androidx.camera.core.c_2.q(0.15d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle34 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.g, null, null, androidx.camera.core.c_2.q(0.1d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle35 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(16), s_2.f, null, null, androidx.camera.core.c_2.q(0.5d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle36 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.f, null, null, androidx.camera.core.c_2.q(0.25d), androidx.camera.core.c_2.r(20), null, null, 16646009);
            M_2 textStyle37 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.g, null, null, androidx.camera.core.c_2.q(1.25d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 textStyle38 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(12), s_2.f, null, null, androidx.camera.core.c_2.q(0.4d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 textStyle39 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(10), s_2.f, null, null, androidx.camera.core.c_2.q(1.5d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            U1_2.a(textStyle27, defaultFontFamily);
            U1_2.a(textStyle28, defaultFontFamily);
            // Binds the third entry, built with c_2.r(48), s_2.f, c_2.r(0) and c_2.r(56).
            M_2 withFont3 = U1_2.a(textStyle29, defaultFontFamily);
            U1_2.a(textStyle30, defaultFontFamily);
            U1_2.a(textStyle31, defaultFontFamily);
            U1_2.a(textStyle32, defaultFontFamily);
            U1_2.a(textStyle33, defaultFontFamily);
            U1_2.a(textStyle34, defaultFontFamily);
            U1_2.a(textStyle35, defaultFontFamily);
            U1_2.a(textStyle36, defaultFontFamily);
            U1_2.a(textStyle37, defaultFontFamily);
            U1_2.a(textStyle38, defaultFontFamily);
            U1_2.a(textStyle39, defaultFontFamily);
            // Uses titleTextColor with c_2.r(18) in the third and eighth positions and s_2.h
            // instead of the s_2.i used by the first two values.
            M_2 typographyStyle3 = M_2.a(withFont3, colorScheme2.titleTextColor, androidx.camera.core.c_2.r(18), s_2.h, null, appFontFamily, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(18), null, null, 16645976);

            // Fourth copy of the thirteen calls, used only for its fourth entry.
            M_2 textStyle40 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(96), s_2.e, null, null, androidx.camera.core.c_2.q(-1.5d), androidx.camera.core.c_2.r(112), null, null, 16646009);
            M_2 textStyle41 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(60), s_2.e, null, null, androidx.camera.core.c_2.q(-0.5d), androidx.camera.core.c_2.r(72), null, null, 16646009);
            M_2 textStyle42 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(48), s_2.f, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(56), null, null, 16646009);
            M_2 textStyle43 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(34), s_2.f, null, null, androidx.camera.core.c_2.q(0.25d), androidx.camera.core.c_2.r(36), null, null, 16646009);
            M_2 textStyle44 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(24), s_2.f, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle45 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(20), s_2.g, null, null, androidx.camera.core.c_2.q(0.15d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle46 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(16), s_2.f, null, null, androidx.camera.core.c_2.q(0.15d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle47 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.g, null, null, androidx.camera.core.c_2.q(0.1d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle48 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(16), s_2.f, null, null, androidx.camera.core.c_2.q(0.5d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle49 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.f, null, null, androidx.camera.core.c_2.q(0.25d), androidx.camera.core.c_2.r(20), null, null, 16646009);
            M_2 textStyle50 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.g, null, null, androidx.camera.core.c_2.q(1.25d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 textStyle51 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(12), s_2.f, null, null, androidx.camera.core.c_2.q(0.4d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 textStyle52 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(10), s_2.f, null, null, androidx.camera.core.c_2.q(1.5d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            U1_2.a(textStyle40, defaultFontFamily);
            U1_2.a(textStyle41, defaultFontFamily);
            U1_2.a(textStyle42, defaultFontFamily);
            // Binds the fourth entry, built with c_2.r(34), s_2.f, c_2.q(0.25d) and c_2.r(36).
            M_2 withFont4 = U1_2.a(textStyle43, defaultFontFamily);
            U1_2.a(textStyle44, defaultFontFamily);
            U1_2.a(textStyle45, defaultFontFamily);
            U1_2.a(textStyle46, defaultFontFamily);
            U1_2.a(textStyle47, defaultFontFamily);
            U1_2.a(textStyle48, defaultFontFamily);
            U1_2.a(textStyle49, defaultFontFamily);
            U1_2.a(textStyle50, defaultFontFamily);
            U1_2.a(textStyle51, defaultFontFamily);
            U1_2.a(textStyle52, defaultFontFamily);
            // Uses titleTextColor, s_2.h and c_2.r(16) in the third and eighth positions, with the
            // same trailing 16645976 as the first three values.
            M_2 typographyStyle4 = M_2.a(withFont4, colorScheme2.titleTextColor, androidx.camera.core.c_2.r(16), s_2.h, null, appFontFamily, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(16), null, null, 16645976);

            // Fifth copy of the thirteen calls, used only for its fifth entry.
            M_2 textStyle53 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(96), s_2.e, null, null, androidx.camera.core.c_2.q(-1.5d), androidx.camera.core.c_2.r(112), null, null, 16646009);
            M_2 textStyle54 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(60), s_2.e, null, null, androidx.camera.core.c_2.q(-0.5d), androidx.camera.core.c_2.r(72), null, null, 16646009);
            M_2 textStyle55 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(48), s_2.f, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(56), null, null, 16646009);
            M_2 textStyle56 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(34), s_2.f, null, null, androidx.camera.core.c_2.q(0.25d), androidx.camera.core.c_2.r(36), null, null, 16646009);
            M_2 textStyle57 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(24), s_2.f, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle58 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(20), s_2.g, null, null, androidx.camera.core.c_2.q(0.15d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle59 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(16), s_2.f, null, null, androidx.camera.core.c_2.q(0.15d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle60 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.g, null, null, androidx.camera.core.c_2.q(0.1d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle61 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(16), s_2.f, null, null, androidx.camera.core.c_2.q(0.5d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle62 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.f, null, null, androidx.camera.core.c_2.q(0.25d), androidx.camera.core.c_2.r(20), null, null, 16646009);
            M_2 textStyle63 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.g, null, null, androidx.camera.core.c_2.q(1.25d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 textStyle64 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(12), s_2.f, null, null, androidx.camera.core.c_2.q(0.4d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 textStyle65 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(10), s_2.f, null, null, androidx.camera.core.c_2.q(1.5d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            U1_2.a(textStyle53, defaultFontFamily);
            U1_2.a(textStyle54, defaultFontFamily);
            U1_2.a(textStyle55, defaultFontFamily);
            U1_2.a(textStyle56, defaultFontFamily);
            // Binds the fifth entry, built with c_2.r(24), s_2.f, c_2.r(0) and c_2.r(24).
            M_2 withFont5 = U1_2.a(textStyle57, defaultFontFamily);
            U1_2.a(textStyle58, defaultFontFamily);
            U1_2.a(textStyle59, defaultFontFamily);
            U1_2.a(textStyle60, defaultFontFamily);
            U1_2.a(textStyle61, defaultFontFamily);
            U1_2.a(textStyle62, defaultFontFamily);
            U1_2.a(textStyle63, defaultFontFamily);
            U1_2.a(textStyle64, defaultFontFamily);
            U1_2.a(textStyle65, defaultFontFamily);
            // The only final call that passes 0L in the seventh position instead of c_2.r(0), and
            // it ends with 16646104 rather than 16645976. Otherwise it uses titleTextColor, s_2.h
            // and c_2.r(14) in the third and eighth positions.
            M_2 typographyStyle5 = M_2.a(withFont5, colorScheme2.titleTextColor, androidx.camera.core.c_2.r(14), s_2.h, null, appFontFamily, 0L, androidx.camera.core.c_2.r(14), null, null, 16646104);

            // Sixth copy of the thirteen calls, used only for its ninth entry.
            M_2 textStyle66 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(96), s_2.e, null, null, androidx.camera.core.c_2.q(-1.5d), androidx.camera.core.c_2.r(112), null, null, 16646009);
            M_2 textStyle67 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(60), s_2.e, null, null, androidx.camera.core.c_2.q(-0.5d), androidx.camera.core.c_2.r(72), null, null, 16646009);
            M_2 textStyle68 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(48), s_2.f, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(56), null, null, 16646009);
            M_2 textStyle69 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(34), s_2.f, null, null, androidx.camera.core.c_2.q(0.25d), androidx.camera.core.c_2.r(36), null, null, 16646009);
            M_2 textStyle70 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(24), s_2.f, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle71 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(20), s_2.g, null, null, androidx.camera.core.c_2.q(0.15d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle72 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(16), s_2.f, null, null, androidx.camera.core.c_2.q(0.15d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle73 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.g, null, null, androidx.camera.core.c_2.q(0.1d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle74 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(16), s_2.f, null, null, androidx.camera.core.c_2.q(0.5d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle75 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.f, null, null, androidx.camera.core.c_2.q(0.25d), androidx.camera.core.c_2.r(20), null, null, 16646009);
            M_2 textStyle76 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.g, null, null, androidx.camera.core.c_2.q(1.25d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 textStyle77 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(12), s_2.f, null, null, androidx.camera.core.c_2.q(0.4d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 textStyle78 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(10), s_2.f, null, null, androidx.camera.core.c_2.q(1.5d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            U1_2.a(textStyle66, defaultFontFamily);
            U1_2.a(textStyle67, defaultFontFamily);
            U1_2.a(textStyle68, defaultFontFamily);
            U1_2.a(textStyle69, defaultFontFamily);
            U1_2.a(textStyle70, defaultFontFamily);
            U1_2.a(textStyle71, defaultFontFamily);
            U1_2.a(textStyle72, defaultFontFamily);
            U1_2.a(textStyle73, defaultFontFamily);
            // Binds the ninth entry, built with c_2.r(16), s_2.f, c_2.q(0.5d) and c_2.r(24).
            M_2 withFont6 = U1_2.a(textStyle74, defaultFontFamily);
            U1_2.a(textStyle75, defaultFontFamily);
            U1_2.a(textStyle76, defaultFontFamily);
            U1_2.a(textStyle77, defaultFontFamily);
            U1_2.a(textStyle78, defaultFontFamily);
            // From here through typographyStyle9 the fourth position is null instead of an s_2
            // constant, and the trailing integer is 16645980. This value uses titleTextColor and
            // c_2.r(18) in the third and eighth positions.
            M_2 typographyStyle6 = M_2.a(withFont6, colorScheme2.titleTextColor, androidx.camera.core.c_2.r(18), null, null, appFontFamily, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(18), null, null, 16645980);

            // Seventh copy of the thirteen calls, used only for its tenth entry.
            M_2 textStyle79 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(96), s_2.e, null, null, androidx.camera.core.c_2.q(-1.5d), androidx.camera.core.c_2.r(112), null, null, 16646009);
            M_2 textStyle80 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(60), s_2.e, null, null, androidx.camera.core.c_2.q(-0.5d), androidx.camera.core.c_2.r(72), null, null, 16646009);
            M_2 textStyle81 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(48), s_2.f, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(56), null, null, 16646009);
            M_2 textStyle82 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(34), s_2.f, null, null, androidx.camera.core.c_2.q(0.25d), androidx.camera.core.c_2.r(36), null, null, 16646009);
            M_2 textStyle83 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(24), s_2.f, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle84 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(20), s_2.g, null, null, androidx.camera.core.c_2.q(0.15d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle85 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(16), s_2.f, null, null, androidx.camera.core.c_2.q(0.15d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle86 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.g, null, null, androidx.camera.core.c_2.q(0.1d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle87 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(16), s_2.f, null, null, androidx.camera.core.c_2.q(0.5d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle88 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.f, null, null, androidx.camera.core.c_2.q(0.25d), androidx.camera.core.c_2.r(20), null, null, 16646009);
            M_2 textStyle89 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.g, null, null, androidx.camera.core.c_2.q(1.25d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 textStyle90 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(12), s_2.f, null, null, androidx.camera.core.c_2.q(0.4d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 textStyle91 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(10), s_2.f, null, null, androidx.camera.core.c_2.q(1.5d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            U1_2.a(textStyle79, defaultFontFamily);
            U1_2.a(textStyle80, defaultFontFamily);
            U1_2.a(textStyle81, defaultFontFamily);
            U1_2.a(textStyle82, defaultFontFamily);
            U1_2.a(textStyle83, defaultFontFamily);
            U1_2.a(textStyle84, defaultFontFamily);
            U1_2.a(textStyle85, defaultFontFamily);
            U1_2.a(textStyle86, defaultFontFamily);
            U1_2.a(textStyle87, defaultFontFamily);
            // Binds the tenth entry, built with c_2.r(14), s_2.f, c_2.q(0.25d) and c_2.r(20).
            M_2 withFont7 = U1_2.a(textStyle88, defaultFontFamily);
            U1_2.a(textStyle89, defaultFontFamily);
            U1_2.a(textStyle90, defaultFontFamily);
            U1_2.a(textStyle91, defaultFontFamily);
            // Same shape as typographyStyle6, with null in the fourth position, but c_2.r(16)
            // fills the third and eighth positions.
            M_2 typographyStyle7 = M_2.a(withFont7, colorScheme2.titleTextColor, androidx.camera.core.c_2.r(16), null, null, appFontFamily, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(16), null, null, 16645980);

            // Eighth copy of the thirteen calls, used only for its seventh entry.
            M_2 textStyle92 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(96), s_2.e, null, null, androidx.camera.core.c_2.q(-1.5d), androidx.camera.core.c_2.r(112), null, null, 16646009);
            M_2 textStyle93 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(60), s_2.e, null, null, androidx.camera.core.c_2.q(-0.5d), androidx.camera.core.c_2.r(72), null, null, 16646009);
            M_2 textStyle94 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(48), s_2.f, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(56), null, null, 16646009);
            M_2 textStyle95 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(34), s_2.f, null, null, androidx.camera.core.c_2.q(0.25d), androidx.camera.core.c_2.r(36), null, null, 16646009);
            M_2 textStyle96 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(24), s_2.f, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle97 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(20), s_2.g, null, null, androidx.camera.core.c_2.q(0.15d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle98 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(16), s_2.f, null, null, androidx.camera.core.c_2.q(0.15d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle99 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.g, null, null, androidx.camera.core.c_2.q(0.1d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle100 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(16), s_2.f, null, null, androidx.camera.core.c_2.q(0.5d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle101 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.f, null, null, androidx.camera.core.c_2.q(0.25d), androidx.camera.core.c_2.r(20), null, null, 16646009);
            M_2 textStyle102 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.g, null, null, androidx.camera.core.c_2.q(1.25d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 textStyle103 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(12), s_2.f, null, null, androidx.camera.core.c_2.q(0.4d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 textStyle104 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(10), s_2.f, null, null, androidx.camera.core.c_2.q(1.5d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            U1_2.a(textStyle92, defaultFontFamily);
            U1_2.a(textStyle93, defaultFontFamily);
            U1_2.a(textStyle94, defaultFontFamily);
            U1_2.a(textStyle95, defaultFontFamily);
            U1_2.a(textStyle96, defaultFontFamily);
            U1_2.a(textStyle97, defaultFontFamily);
            // Binds the seventh entry, built with c_2.r(16), s_2.f, c_2.q(0.15d) and c_2.r(24).
            M_2 withFont8 = U1_2.a(textStyle98, defaultFontFamily);
            U1_2.a(textStyle99, defaultFontFamily);
            U1_2.a(textStyle100, defaultFontFamily);
            U1_2.a(textStyle101, defaultFontFamily);
            U1_2.a(textStyle102, defaultFontFamily);
            U1_2.a(textStyle103, defaultFontFamily);
            U1_2.a(textStyle104, defaultFontFamily);
            // The color argument is u.b applied to titleTextColor with 0.7F and 14 rather than
            // titleTextColor itself, so this value and typographyStyle9 follow the scheme's title
            // color through u.b. The third and eighth positions are c_2.r(14).
            M_2 typographyStyle8 = M_2.a(withFont8, u.b(colorScheme2.titleTextColor, 0.7F, 14), androidx.camera.core.c_2.r(14), null, null, appFontFamily, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(14), null, null, 16645980);

            // Ninth copy of the thirteen calls, used only for its eighth entry.
            M_2 textStyle105 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(96), s_2.e, null, null, androidx.camera.core.c_2.q(-1.5d), androidx.camera.core.c_2.r(112), null, null, 16646009);
            M_2 textStyle106 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(60), s_2.e, null, null, androidx.camera.core.c_2.q(-0.5d), androidx.camera.core.c_2.r(72), null, null, 16646009);
            M_2 textStyle107 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(48), s_2.f, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(56), null, null, 16646009);
            M_2 textStyle108 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(34), s_2.f, null, null, androidx.camera.core.c_2.q(0.25d), androidx.camera.core.c_2.r(36), null, null, 16646009);
            M_2 textStyle109 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(24), s_2.f, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle110 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(20), s_2.g, null, null, androidx.camera.core.c_2.q(0.15d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle111 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(16), s_2.f, null, null, androidx.camera.core.c_2.q(0.15d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle112 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.g, null, null, androidx.camera.core.c_2.q(0.1d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle113 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(16), s_2.f, null, null, androidx.camera.core.c_2.q(0.5d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle114 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.f, null, null, androidx.camera.core.c_2.q(0.25d), androidx.camera.core.c_2.r(20), null, null, 16646009);
            M_2 textStyle115 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.g, null, null, androidx.camera.core.c_2.q(1.25d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 textStyle116 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(12), s_2.f, null, null, androidx.camera.core.c_2.q(0.4d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 textStyle117 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(10), s_2.f, null, null, androidx.camera.core.c_2.q(1.5d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            U1_2.a(textStyle105, defaultFontFamily);
            U1_2.a(textStyle106, defaultFontFamily);
            U1_2.a(textStyle107, defaultFontFamily);
            U1_2.a(textStyle108, defaultFontFamily);
            U1_2.a(textStyle109, defaultFontFamily);
            U1_2.a(textStyle110, defaultFontFamily);
            U1_2.a(textStyle111, defaultFontFamily);
            // Binds the eighth entry, built with c_2.r(14), s_2.g, c_2.q(0.1d) and c_2.r(24).
            M_2 withFont9 = U1_2.a(textStyle112, defaultFontFamily);
            U1_2.a(textStyle113, defaultFontFamily);
            U1_2.a(textStyle114, defaultFontFamily);
            U1_2.a(textStyle115, defaultFontFamily);
            U1_2.a(textStyle116, defaultFontFamily);
            U1_2.a(textStyle117, defaultFontFamily);
            // Same u.b color as typographyStyle8, with c_2.r(12) in the third and eighth positions
            // and null in the fourth.
            M_2 typographyStyle9 = M_2.a(withFont9, u.b(colorScheme2.titleTextColor, 0.7F, 14), androidx.camera.core.c_2.r(12), null, null, appFontFamily, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(12), null, null, 16645980);

            // Tenth and last copy of the thirteen calls, used only for its twelfth entry.
            M_2 textStyle118 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(96), s_2.e, null, null, androidx.camera.core.c_2.q(-1.5d), androidx.camera.core.c_2.r(112), null, null, 16646009);
            M_2 textStyle119 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(60), s_2.e, null, null, androidx.camera.core.c_2.q(-0.5d), androidx.camera.core.c_2.r(72), null, null, 16646009);
            M_2 textStyle120 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(48), s_2.f, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(56), null, null, 16646009);
            M_2 textStyle121 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(34), s_2.f, null, null, androidx.camera.core.c_2.q(0.25d), androidx.camera.core.c_2.r(36), null, null, 16646009);
            M_2 textStyle122 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(24), s_2.f, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle123 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(20), s_2.g, null, null, androidx.camera.core.c_2.q(0.15d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle124 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(16), s_2.f, null, null, androidx.camera.core.c_2.q(0.15d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle125 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.g, null, null, androidx.camera.core.c_2.q(0.1d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle126 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(16), s_2.f, null, null, androidx.camera.core.c_2.q(0.5d), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 textStyle127 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.f, null, null, androidx.camera.core.c_2.q(0.25d), androidx.camera.core.c_2.r(20), null, null, 16646009);
            M_2 textStyle128 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(14), s_2.g, null, null, androidx.camera.core.c_2.q(1.25d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 textStyle129 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(12), s_2.f, null, null, androidx.camera.core.c_2.q(0.4d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 textStyle130 = M_2.a(baseStyle, 0L, androidx.camera.core.c_2.r(10), s_2.f, null, null, androidx.camera.core.c_2.q(1.5d), androidx.camera.core.c_2.r(16), null, null, 16646009);
            U1_2.a(textStyle118, defaultFontFamily);
            U1_2.a(textStyle119, defaultFontFamily);
            U1_2.a(textStyle120, defaultFontFamily);
            U1_2.a(textStyle121, defaultFontFamily);
            U1_2.a(textStyle122, defaultFontFamily);
            U1_2.a(textStyle123, defaultFontFamily);
            U1_2.a(textStyle124, defaultFontFamily);
            U1_2.a(textStyle125, defaultFontFamily);
            U1_2.a(textStyle126, defaultFontFamily);
            U1_2.a(textStyle127, defaultFontFamily);
            U1_2.a(textStyle128, defaultFontFamily);
            // Binds the twelfth entry, built with c_2.r(12), s_2.f, c_2.q(0.4d) and c_2.r(16).
            M_2 withFont10 = U1_2.a(textStyle129, defaultFontFamily);
            U1_2.a(textStyle130, defaultFontFamily);
            // The only value colored from colorScheme2.colorAccent instead of titleTextColor. It
            // passes c_2.r(12) in the third position, 0L in the eighth where the others pass a
            // c_2.r value, and ends with 16777052.
            M_2 typographyStyle10 = M_2.a(withFont10, colorScheme2.colorAccent, androidx.camera.core.c_2.r(12), null, null, appFontFamily,
                    androidx.camera.core.c_2.r(0), 0L, null, null, 16777052);

            // Argument order is not numeric: typographyStyle8 and typographyStyle9 come right
            // after typographyStyle5, then typographyStyle6 and typographyStyle7, then
            // typographyStyle10. Reordering these changes which slot of T1_2 each value fills. The
            // trailing 10305 is passed as given.
            T1_2 typography = new T1_2(typographyStyle1, typographyStyle2, typographyStyle3, typographyStyle4, typographyStyle5, typographyStyle8, typographyStyle9, typographyStyle6, typographyStyle7, typographyStyle10, 10305);
            // shapes is built from D0.h_2.a(14) and the constant 5. It is rebuilt on every pass
            // through this branch and goes only into ThemeContent.
            m1_2 shapes = new m1_2(D0.h_2.a(14), 5);
            // The provider array carries two pairs: TypographyDefaults.defaultTextStyle with
            // TypographyDefaults.typography, which is not the typography built above, and
            // LocalAppColors with colorScheme2. ThemeContent receives colorScheme2, the local
            // typography, shapes and content. W0.e_2.e wraps it under a fixed key with composer2,
            // and O0.b_2.b then receives the array, that result, composer2 and 56.
            O0.b_2.b(new ProvidedValue[]{TypographyDefaults.defaultTextStyle.provides(TypographyDefaults.typography), LocalAppColors.a(colorScheme2)}, W0.e_2.e(-921921004, new ThemeContent(colorScheme2, typography, shapes, content), composer2), composer2, 56);
        }
        // Register the restart block so this composable can be recomposed with the same arguments
        ScopeUpdateScope updateScope = composer2.endRestartGroup();
        // endRestartGroup can return null, in which case no restart block is registered and the
        // composable is not given a way to rerun with these arguments.
        if (updateScope != null) {
            // AppThemeContent receives the resolved themeType and darkTheme, colors
            // (LocalAppColors on the full path, colorScheme on the skip paths), content, and the
            // original changed and defaults, so the defaults bits still mark which arguments were
            // unset when the block runs.
            updateScope.updateScope(new AppThemeContent(themeType, darkTheme, colors, content, changed, defaults));
        }
    }
}
