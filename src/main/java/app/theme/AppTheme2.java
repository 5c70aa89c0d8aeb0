/*
 * Builds one set of theme values in a static initializer and hands them, along with ten text
 * styles built on each call, into the composition through ThemedContent. Class initialization
 * fills colors and typography before any call can run, so every ThemedContent call reads an
 * already built colors.titleTextColor. ThemedContent first checks the bits of changed and may
 * replace darkTheme with the result of c2_2.s. It then builds ten derived styles into a T1_2,
 * pairs the static shapes and indication holders with typography and colors, and passes the
 * caller's content on inside a RaceInfoContent. Last, it stores a RecomposeLambda carrying its
 * final arguments on the scope from composerImpl.t() when that scope is non-null.
 */
package app.theme;

import app.R;
import app.click.RaceInfoContent;

import defaults.ValueProvider;

import recompose.RecomposeLambda;

import J1.s_2;

import O0.N0_2;
import O0.n0_2;
import androidx.compose.runtime.Composer;
import O0.p0_2;

import Q1.n_2;

import androidx.compose.material.I_2;
import androidx.compose.material.K_2;
import androidx.compose.material.T1_2;
import androidx.compose.material.U1_2;
import androidx.compose.material.m1_2;
import androidx.compose.ui.text.M_2;

import com.google.android.gms.internal.measurement.c2_2;

import app.graphics.O_2;
import app.graphics.u;

/**
 * Declared abstract and made up only of static members, so nothing here belongs to an instance.
 * Its state is the four static final fields, each set once during class initialization and then
 * shared by every ThemedContent call. Because the fields are final and set in the initializer,
 * changing a theme value means editing the initializer, not assigning at run time.
 */
public abstract class AppTheme2 {

    /**
     * Holder built around ValueProvider(27). ThemedContent calls shapes.a(typography), so by the
     * code this field is paired with the static typography object, not with colors. Its result
     * becomes the first entry of composedLocals. It is set by its own initializer, which runs
     * before the static block below because static initializers run in textual order.
     */
    public static final N0_2 shapes = new N0_2(new ValueProvider(27));

    /**
     * Assigned in the static block below. Its titleTextColor is read by nine of the ten styles
     * ThemedContent builds: directly by seven, and through u.b by the hint and note styles.
     * accentStyle alone takes its color from a resource lookup instead. The whole object is also
     * passed to indication.a and to RaceInfoContent.
     */
    public static final ThemeColors colors;

    /**
     * Assigned from eight M_2 values in the static block. ThemedContent never reads its entries
     * one by one; it only passes the whole object to shapes.a, so edits to the static styles reach
     * the composition only through that call.
     */
    public static final ThemeTypography typography;

    /**
     * Second holder, built around ValueProvider(28) where shapes uses 27. ThemedContent pairs it
     * with colors through indication.a, and that result is the second entry of composedLocals. It
     * is assigned last in the static block, after colors and typography already exist.
     */
    public static final N0_2 indication;

    static {
        // The font reference is read once into a local, so every static style below passes the
        // same Fonts.appFontFamily reference in its fourth slot. Fonts must initialize at this
        // point. An exception here aborts the whole initializer: the first use of AppTheme2 then
        // throws ExceptionInInitializerError, and later uses throw NoClassDefFoundError.
        J1.l_2 fontFamily = Fonts.appFontFamily;
        // ThemeColors takes three positional values: the I_2.a result, then u.e and u.d. I_2.a
        // receives four things in order: the K_2.c result built from eight 0L values and 4095,
        // five O_2.e values made from literal longs, u.e again, and the constant 7624. Keep this
        // argument order when editing, since every slot is positional and a swap compiles without
        // complaint.
        colors = new ThemeColors(
                I_2.a(
                        K_2.c(
                                0L,
                                0L,
                                0L,
                                0L,
                                0L,
                                0L,
                                0L,
                                0L,
                                4095
                        ),
                        O_2.e(4294937344L),
                        O_2.e(4290405888L),
                        O_2.e(4278216191L),
                        O_2.e(4279708493L),
                        O_2.e(4280629336L),
                        u.e,
                        7624
                ),
                u.e,
                u.d
        );

        // Every static style uses one argument layout: u.e, a value from c_2.r, null, fontFamily,
        // a spacing long, 0, a second c_2.r value, then a constant. The style36 call below names
        // the slots through its locals: fontSize36 sits second and lineHeight36 seventh. For this
        // entry that pairs 60 with 72.
        M_2 style60 = new M_2(
                u.e,
                androidx.camera.core.c_2.r(60),
                null,
                fontFamily,
                0L,
                0,
                androidx.camera.core.c_2.r(72),
                16646108
        );
        // fontSize36 and lineHeight36 come from two separate c_2.r(36) calls. style36 therefore
        // passes 36 in both its second and seventh slots. Most neighbours pass a larger seventh
        // value, for example 60 with 72 and 20 with 26.
        long fontSize36 = androidx.camera.core.c_2.r(36);
        long lineHeight36 = androidx.camera.core.c_2.r(36);
        // Whole sizes go through c_2.r, while this fractional 0.02 goes through c_2.q. The long it
        // returns is used twice below: n_2.c reads it for the negated part, and its upper bits are
        // masked out for c_2.u.
        long letterSpacing = androidx.camera.core.c_2.q(0.02);
        androidx.camera.core.c_2.f(letterSpacing);
        // Negated letter spacing, keeping the unit type bits
        long negatedSpacing = androidx.camera.core.c_2.u(
                -n_2.c(letterSpacing),
                letterSpacing & 0xFF00000000L
        );
        // style36 is the only static style that passes something other than 0L in its fifth slot.
        // There it passes negatedSpacing, built by c_2.u from the negated n_2.c value and from the
        // bits of letterSpacing that survive the 0xFF00000000L mask, which are bits 32 through 39
        // with every other bit cleared. Its closing constant, 16645980, also differs from the
        // 16646108 that the other seven static styles pass.
        M_2 style36 = new M_2(
                u.e,
                fontSize36,
                null,
                fontFamily,
                negatedSpacing,
                0,
                lineHeight36,
                16645980
        );
        // 20 in the size slot with 26 in the seventh. This entry, like the rest of the static
        // block apart from style36, passes 0L spacing and the constant 16646108.
        M_2 style20 = new M_2(
                u.e,
                androidx.camera.core.c_2.r(20),
                null,
                fontFamily,
                0L,
                0,
                androidx.camera.core.c_2.r(26),
                16646108
        );
        // 18 paired with 24. This shares its seventh value with style16 below, so the two differ
        // only in the size slot.
        M_2 style18 = new M_2(
                u.e,
                androidx.camera.core.c_2.r(18),
                null,
                fontFamily,
                0L,
                0,
                androidx.camera.core.c_2.r(24),
                16646108
        );
        M_2 style16 = new M_2(
                u.e,
                androidx.camera.core.c_2.r(16),
                null,
                fontFamily,
                0L,
                0,
                androidx.camera.core.c_2.r(24),
                16646108
        );
        // 14 paired with 20. The step from style16 (16 with 24) to this entry is the only place in
        // the static scale where both slots shrink by different amounts.
        M_2 style14 = new M_2(
                u.e,
                androidx.camera.core.c_2.r(14),
                null,
                fontFamily,
                0L,
                0,
                androidx.camera.core.c_2.r(20),
                16646108
        );
        M_2 style12 = new M_2(
                u.e,
                androidx.camera.core.c_2.r(12),
                null,
                fontFamily,
                0L,
                0,
                androidx.camera.core.c_2.r(16),
                16646108
        );
        // The smallest static entry: 6 paired with 12. That seventh value is twice the size, the
        // largest ratio in the static scale. style60 has 72 over 60, and style36 has 36 over 36.
        M_2 style6 = new M_2(
                u.e,
                androidx.camera.core.c_2.r(6),
                null,
                fontFamily,
                0L,
                0,
                androidx.camera.core.c_2.r(12),
                16646108
        );

        // ThemeTypography receives the eight styles in descending size order: 60, 36, 20, 18, 16,
        // 14, 12, 6. The arguments are positional, so swapping two locals here silently swaps
        // which size fills each slot.
        typography = new ThemeTypography(
                style60,
                style36,
                style20,
                style18,
                style16,
                style14,
                style12,
                style6
        );

        // Created last in the block. By the time ThemedContent calls indication.a(colors), all
        // four static fields are set, because class initialization finishes before any static
        // method body runs.
        indication = new N0_2(new ValueProvider(28));
    }

    /**
     * Wraps content in this theme. darkTheme keeps the caller's value only when bit 0 of changed
     * is set and composerImpl.z() returns false; otherwise it is replaced with
     * c2_2.s(composerImpl). The style-building body runs unless (changed & 17) equals 16 and
     * composerImpl.A() returns true. On both paths, the scope from composerImpl.t() then receives
     * a RecomposeLambda holding the final darkTheme, content and changed.
     */
    public static final void ThemedContent(
            boolean darkTheme,
            W0.d_2 content,
            androidx.compose.runtime.Composer composer,
            int changed
    ) {
        // The cast requires every composer passed in to be an Composer. Any other implementation fails
        // here with ClassCastException.
        Composer composerImpl = (Composer) composer;
        composerImpl.Y(-1571167758);
        // Worked cases for the mask 17, which covers bits 0 and 4. With changed = 16, 16 & 17 =
        // 16, so the body runs only when composerImpl.A() returns false. With changed = 0 (giving
        // 0) or changed = 17 (giving 17), the result is not 16, so the body runs and A() is never
        // called, thanks to short-circuit evaluation.
        if ((changed & 17) != 16 || !composerImpl.A()) {
            composerImpl.S();
            // Only bit 0 of changed matters here. With changed = 0 or 16, bit 0 is clear, so
            // darkTheme is always recomputed and z() is not called. With changed = 1 or 17, the
            // caller's value stays unless composerImpl.z() returns true.
            if ((changed & 1) == 0 || composerImpl.z()) {
                // The replacement comes from c2_2.s with composerImpl as its only argument. It
                // overwrites the caller's flag rather than combining with it, and this overwritten
                // value is the one captured by the lambda at the end.
                darkTheme = c2_2.s(composerImpl);
            } else {
                // Reached only when bit 0 of changed is set and composerImpl.z() returned false,
                // that is, when the caller's darkTheme is kept as passed.
                composerImpl.Q();
            }
            // Runs after either branch of the darkTheme choice, so it follows both the recompute
            // path and the keep path before any style is built.
            composerImpl.r();

            // Each group rebuilds the default style scale and derives one themed style from a single entry of it.
            M_2 baseTextStyle = U1_2.a;
            // The thirteen-entry scale uses three s_2 constants. regular (s_2.e) goes with 96 and
            // 60. semiBold (s_2.g) goes with 20, 14Heavy and 14Spaced. medium (s_2.f) goes with
            // the other eight.
            s_2 regular = s_2.e;
            // Every group repeats one pattern. The sizes run 96, 60, 48, 34, 24, 20, 16, 14, 16,
            // 14, 14, 12, 10, and the seventh values run 112, 72, 56, 36, 24, 24, 24, 24, 24, 20,
            // 16, 16, 16. Spacing comes from c_2.q, or from c_2.r(0) for 48 and 24, and every
            // entry ends with 16646009. Each group has its own separate calls, so editing one
            // group's entry leaves the other nine groups' copies unchanged.
            M_2 title96 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(96), regular, null, null, androidx.camera.core.c_2.q(-1.5), androidx.camera.core.c_2.r(112), null, null, 16646009);
            M_2 title60 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(60), regular, null, null, androidx.camera.core.c_2.q(-0.5), androidx.camera.core.c_2.r(72), null, null, 16646009);
            s_2 medium = s_2.f;
            M_2 title48 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(48), medium, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(56), null, null, 16646009);
            M_2 title34 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(34), medium, null, null, androidx.camera.core.c_2.q(0.25), androidx.camera.core.c_2.r(36), null, null, 16646009);
            M_2 title24 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(24), medium, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(24), null, null, 16646009);
            s_2 semiBold = s_2.g;
            M_2 title20 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(20), semiBold, null, null, androidx.camera.core.c_2.q(0.15), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 title16 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(16), medium, null, null, androidx.camera.core.c_2.q(0.15), androidx.camera.core.c_2.r(24), null, null, 16646009);
            // The 14Heavy entry differs from the plain 14 entry in three places: semiBold instead
            // of medium, spacing 0.1 instead of 0.25, and a seventh value of 24 instead of 20.
            M_2 title14Heavy = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), semiBold, null, null, androidx.camera.core.c_2.q(0.1), androidx.camera.core.c_2.r(24), null, null, 16646009);
            // The 16Wide entry matches the 16 entry above except for its spacing, 0.5 against
            // 0.15. Both use medium and a seventh value of 24.
            M_2 title16Wide = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(16), medium, null, null, androidx.camera.core.c_2.q(0.5), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 title14 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), medium, null, null, androidx.camera.core.c_2.q(0.25), androidx.camera.core.c_2.r(20), null, null, 16646009);
            // The 14Spaced entry has the widest positive spacing in the scale, 1.25, together with
            // semiBold and a seventh value of 16.
            M_2 title14Spaced = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), semiBold, null, null, androidx.camera.core.c_2.q(1.25), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 title12 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(12), medium, null, null, androidx.camera.core.c_2.q(0.4), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 title10 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(10), medium, null, null, androidx.camera.core.c_2.q(1.5), androidx.camera.core.c_2.r(16), null, null, 16646009);

            // Each scale entry is passed to U1_2.a with this defaultFamily. The value returned for
            // the group's chosen entry is then the base of that group's themed style.
            J1.f_2 defaultFamily = J1.i_2.a_2;
            // The value returned for title96 is kept as title96Family and becomes the first
            // argument of titleStyle below.
            M_2 title96Family = U1_2.a(title96, defaultFamily);
            U1_2.a(title60, defaultFamily);
            U1_2.a(title48, defaultFamily);
            U1_2.a(title34, defaultFamily);
            U1_2.a(title24, defaultFamily);
            U1_2.a(title20, defaultFamily);
            U1_2.a(title16, defaultFamily);
            U1_2.a(title14Heavy, defaultFamily);
            U1_2.a(title16Wide, defaultFamily);
            U1_2.a(title14, defaultFamily);
            U1_2.a(title14Spaced, defaultFamily);
            U1_2.a(title12, defaultFamily);
            U1_2.a(title10, defaultFamily);

            // The same Fonts.appFontFamily the static block uses. It is passed in the sixth slot
            // of each derived style, so static and per-call styles share one font reference.
            J1.l_2 fontFamily = Fonts.appFontFamily;
            // titleStyle builds on title96Family. It passes colors.titleTextColor, 30 in the size
            // slot and 30 in the seventh, s_2.i, c_2.r(0) spacing and 16645976. Its base entry in
            // this group carries 96 and 112 in those same slots.
            M_2 titleStyle = M_2.a(title96Family, colors.titleTextColor, androidx.camera.core.c_2.r(30), s_2.i, null, fontFamily, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(30), null, null, 16645976);

            M_2 subtitle96 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(96), regular, null, null, androidx.camera.core.c_2.q(-1.5), androidx.camera.core.c_2.r(112), null, null, 16646009);
            M_2 subtitle60 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(60), regular, null, null, androidx.camera.core.c_2.q(-0.5), androidx.camera.core.c_2.r(72), null, null, 16646009);
            M_2 subtitle48 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(48), medium, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(56), null, null, 16646009);
            M_2 subtitle34 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(34), medium, null, null, androidx.camera.core.c_2.q(0.25), androidx.camera.core.c_2.r(36), null, null, 16646009);
            M_2 subtitle24 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(24), medium, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 subtitle20 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(20), semiBold, null, null, androidx.camera.core.c_2.q(0.15), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 subtitle16 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(16), medium, null, null, androidx.camera.core.c_2.q(0.15), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 subtitle14Heavy = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), semiBold, null, null, androidx.camera.core.c_2.q(0.1), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 subtitle16Wide = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(16), medium, null, null, androidx.camera.core.c_2.q(0.5), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 subtitle14 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), medium, null, null, androidx.camera.core.c_2.q(0.25), androidx.camera.core.c_2.r(20), null, null, 16646009);
            M_2 subtitle14Spaced = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), semiBold, null, null, androidx.camera.core.c_2.q(1.25), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 subtitle12 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(12), medium, null, null, androidx.camera.core.c_2.q(0.4), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 subtitle10 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(10), medium, null, null, androidx.camera.core.c_2.q(1.5), androidx.camera.core.c_2.r(16), null, null, 16646009);

            U1_2.a(subtitle96, defaultFamily);
            // For the subtitle group, the kept result belongs to the 60 entry, where the title
            // group kept the 96 entry.
            M_2 subtitle60Family = U1_2.a(subtitle60, defaultFamily);
            U1_2.a(subtitle48, defaultFamily);
            U1_2.a(subtitle34, defaultFamily);
            U1_2.a(subtitle24, defaultFamily);
            U1_2.a(subtitle20, defaultFamily);
            U1_2.a(subtitle16, defaultFamily);
            U1_2.a(subtitle14Heavy, defaultFamily);
            U1_2.a(subtitle16Wide, defaultFamily);
            U1_2.a(subtitle14, defaultFamily);
            U1_2.a(subtitle14Spaced, defaultFamily);
            U1_2.a(subtitle12, defaultFamily);
            U1_2.a(subtitle10, defaultFamily);

            // Same arguments as titleStyle except for two things: the base is subtitle60Family,
            // and the size and seventh values are 20 and 20 instead of 30 and 30.
            M_2 subtitleStyle = M_2.a(subtitle60Family, colors.titleTextColor, androidx.camera.core.c_2.r(20), s_2.i, null, fontFamily, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(20), null, null, 16645976);

            M_2 heading96 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(96), regular, null, null, androidx.camera.core.c_2.q(-1.5), androidx.camera.core.c_2.r(112), null, null, 16646009);
            M_2 heading60 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(60), regular, null, null, androidx.camera.core.c_2.q(-0.5), androidx.camera.core.c_2.r(72), null, null, 16646009);
            M_2 heading48 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(48), medium, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(56), null, null, 16646009);
            M_2 heading34 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(34), medium, null, null, androidx.camera.core.c_2.q(0.25), androidx.camera.core.c_2.r(36), null, null, 16646009);
            M_2 heading24 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(24), medium, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 heading20 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(20), semiBold, null, null, androidx.camera.core.c_2.q(0.15), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 heading16 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(16), medium, null, null, androidx.camera.core.c_2.q(0.15), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 heading14Heavy = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), semiBold, null, null, androidx.camera.core.c_2.q(0.1), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 heading16Wide = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(16), medium, null, null, androidx.camera.core.c_2.q(0.5), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 heading14 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), medium, null, null, androidx.camera.core.c_2.q(0.25), androidx.camera.core.c_2.r(20), null, null, 16646009);
            M_2 heading14Spaced = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), semiBold, null, null, androidx.camera.core.c_2.q(1.25), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 heading12 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(12), medium, null, null, androidx.camera.core.c_2.q(0.4), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 heading10 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(10), medium, null, null, androidx.camera.core.c_2.q(1.5), androidx.camera.core.c_2.r(16), null, null, 16646009);

            U1_2.a(heading96, defaultFamily);
            U1_2.a(heading60, defaultFamily);
            // The heading group keeps the result for its 48 entry.
            M_2 heading48Family = U1_2.a(heading48, defaultFamily);
            U1_2.a(heading34, defaultFamily);
            U1_2.a(heading24, defaultFamily);
            U1_2.a(heading20, defaultFamily);
            U1_2.a(heading16, defaultFamily);
            U1_2.a(heading14Heavy, defaultFamily);
            U1_2.a(heading16Wide, defaultFamily);
            U1_2.a(heading14, defaultFamily);
            U1_2.a(heading14Spaced, defaultFamily);
            U1_2.a(heading12, defaultFamily);
            U1_2.a(heading10, defaultFamily);
            // headingStyle passes s_2.h where title and subtitle pass s_2.i, with 18 in both the
            // size and seventh slots and the same constant, 16645976.
            M_2 headingStyle = M_2.a(heading48Family, colors.titleTextColor, androidx.camera.core.c_2.r(18), s_2.h, null, fontFamily, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(18), null, null, 16645976);

            M_2 subheading96 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(96), regular, null, null, androidx.camera.core.c_2.q(-1.5), androidx.camera.core.c_2.r(112), null, null, 16646009);
            M_2 subheading60 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(60), regular, null, null, androidx.camera.core.c_2.q(-0.5), androidx.camera.core.c_2.r(72), null, null, 16646009);
            M_2 subheading48 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(48), medium, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(56), null, null, 16646009);
            M_2 subheading34 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(34), medium, null, null, androidx.camera.core.c_2.q(0.25), androidx.camera.core.c_2.r(36), null, null, 16646009);
            M_2 subheading24 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(24), medium, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 subheading20 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(20), semiBold, null, null, androidx.camera.core.c_2.q(0.15), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 subheading16 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(16), medium, null, null, androidx.camera.core.c_2.q(0.15), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 subheading14Heavy = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), semiBold, null, null, androidx.camera.core.c_2.q(0.1), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 subheading16Wide = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(16), medium, null, null, androidx.camera.core.c_2.q(0.5), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 subheading14 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), medium, null, null, androidx.camera.core.c_2.q(0.25), androidx.camera.core.c_2.r(20), null, null, 16646009);
            M_2 subheading14Spaced = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), semiBold, null, null, androidx.camera.core.c_2.q(1.25), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 subheading12 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(12), medium, null, null, androidx.camera.core.c_2.q(0.4), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 subheading10 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(10), medium, null, null, androidx.camera.core.c_2.q(1.5), androidx.camera.core.c_2.r(16), null, null, 16646009);

            U1_2.a(subheading96, defaultFamily);
            U1_2.a(subheading60, defaultFamily);
            U1_2.a(subheading48, defaultFamily);
            // The subheading group keeps the result for its 34 entry.
            M_2 subheading34Family = U1_2.a(subheading34, defaultFamily);
            U1_2.a(subheading24, defaultFamily);
            U1_2.a(subheading20, defaultFamily);
            U1_2.a(subheading16, defaultFamily);
            U1_2.a(subheading14Heavy, defaultFamily);
            U1_2.a(subheading16Wide, defaultFamily);
            U1_2.a(subheading14, defaultFamily);
            U1_2.a(subheading14Spaced, defaultFamily);
            U1_2.a(subheading12, defaultFamily);
            U1_2.a(subheading10, defaultFamily);
            // Matches headingStyle apart from its base, subheading34Family, and its values of 16
            // and 16.
            M_2 subheadingStyle = M_2.a(subheading34Family, colors.titleTextColor, androidx.camera.core.c_2.r(16), s_2.h, null, fontFamily, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(16), null, null, 16645976);

            M_2 label96 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(96), regular, null, null, androidx.camera.core.c_2.q(-1.5), androidx.camera.core.c_2.r(112), null, null, 16646009);
            M_2 label60 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(60), regular, null, null, androidx.camera.core.c_2.q(-0.5), androidx.camera.core.c_2.r(72), null, null, 16646009);
            M_2 label48 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(48), medium, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(56), null, null, 16646009);
            M_2 label34 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(34), medium, null, null, androidx.camera.core.c_2.q(0.25), androidx.camera.core.c_2.r(36), null, null, 16646009);
            M_2 label24 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(24), medium, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 label20 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(20), semiBold, null, null, androidx.camera.core.c_2.q(0.15), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 label16 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(16), medium, null, null, androidx.camera.core.c_2.q(0.15), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 label14Heavy = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), semiBold, null, null, androidx.camera.core.c_2.q(0.1), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 label16Wide = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(16), medium, null, null, androidx.camera.core.c_2.q(0.5), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 label14 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), medium, null, null, androidx.camera.core.c_2.q(0.25), androidx.camera.core.c_2.r(20), null, null, 16646009);
            M_2 label14Spaced = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), semiBold, null, null, androidx.camera.core.c_2.q(1.25), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 label12 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(12), medium, null, null, androidx.camera.core.c_2.q(0.4), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 label10 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(10), medium, null, null, androidx.camera.core.c_2.q(1.5), androidx.camera.core.c_2.r(16), null, null, 16646009);

            U1_2.a(label96, defaultFamily);
            U1_2.a(label60, defaultFamily);
            U1_2.a(label48, defaultFamily);
            U1_2.a(label34, defaultFamily);
            // The label group keeps the result for its 24 entry.
            M_2 label24Family = U1_2.a(label24, defaultFamily);
            U1_2.a(label20, defaultFamily);
            U1_2.a(label16, defaultFamily);
            U1_2.a(label14Heavy, defaultFamily);
            U1_2.a(label16Wide, defaultFamily);
            U1_2.a(label14, defaultFamily);
            U1_2.a(label14Spaced, defaultFamily);
            U1_2.a(label12, defaultFamily);
            U1_2.a(label10, defaultFamily);
            // labelStyle passes 14 and 14 with s_2.h. In the spacing slot it passes 0L where the
            // earlier derived styles pass c_2.r(0), and it ends with 16646104 rather than
            // 16645976.
            M_2 labelStyle = M_2.a(label24Family, colors.titleTextColor, androidx.camera.core.c_2.r(14), s_2.h, null, fontFamily, 0L, androidx.camera.core.c_2.r(14), null, null, 16646104);

            M_2 body96 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(96), regular, null, null, androidx.camera.core.c_2.q(-1.5), androidx.camera.core.c_2.r(112), null, null, 16646009);
            M_2 body60 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(60), regular, null, null, androidx.camera.core.c_2.q(-0.5), androidx.camera.core.c_2.r(72), null, null, 16646009);
            M_2 body48 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(48), medium, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(56), null, null, 16646009);
            M_2 body34 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(34), medium, null, null, androidx.camera.core.c_2.q(0.25), androidx.camera.core.c_2.r(36), null, null, 16646009);
            M_2 body24 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(24), medium, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 body20 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(20), semiBold, null, null, androidx.camera.core.c_2.q(0.15), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 body16 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(16), medium, null, null, androidx.camera.core.c_2.q(0.15), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 body14Heavy = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), semiBold, null, null, androidx.camera.core.c_2.q(0.1), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 body16Wide = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(16), medium, null, null, androidx.camera.core.c_2.q(0.5), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 body14 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), medium, null, null, androidx.camera.core.c_2.q(0.25), androidx.camera.core.c_2.r(20), null, null, 16646009);
            M_2 body14Spaced = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), semiBold, null, null, androidx.camera.core.c_2.q(1.25), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 body12 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(12), medium, null, null, androidx.camera.core.c_2.q(0.4), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 body10 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(10), medium, null, null, androidx.camera.core.c_2.q(1.5), androidx.camera.core.c_2.r(16), null, null, 16646009);

            U1_2.a(body96, defaultFamily);
            U1_2.a(body60, defaultFamily);
            U1_2.a(body48, defaultFamily);
            U1_2.a(body34, defaultFamily);
            U1_2.a(body24, defaultFamily);
            U1_2.a(body20, defaultFamily);
            U1_2.a(body16, defaultFamily);
            U1_2.a(body14Heavy, defaultFamily);
            // The body group keeps the result for its 16Wide entry, not its plain 16 entry.
            M_2 body16WideFamily = U1_2.a(body16Wide, defaultFamily);
            U1_2.a(body14, defaultFamily);
            U1_2.a(body14Spaced, defaultFamily);
            U1_2.a(body12, defaultFamily);
            U1_2.a(body10, defaultFamily);
            // bodyStyle passes null where the earlier derived styles pass an s_2 constant. It uses
            // 18 and 18 and ends with 16645980, the same constant style36 uses in the static
            // block.
            M_2 bodyStyle = M_2.a(body16WideFamily, colors.titleTextColor, androidx.camera.core.c_2.r(18), null, null, fontFamily, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(18), null, null, 16645980);

            M_2 text96 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(96), regular, null, null, androidx.camera.core.c_2.q(-1.5), androidx.camera.core.c_2.r(112), null, null, 16646009);
            M_2 text60 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(60), regular, null, null, androidx.camera.core.c_2.q(-0.5), androidx.camera.core.c_2.r(72), null, null, 16646009);
            M_2 text48 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(48), medium, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(56), null, null, 16646009);
            M_2 text34 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(34), medium, null, null, androidx.camera.core.c_2.q(0.25), androidx.camera.core.c_2.r(36), null, null, 16646009);
            M_2 text24 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(24), medium, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 text20 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(20), semiBold, null, null, androidx.camera.core.c_2.q(0.15), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 text16 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(16), medium, null, null, androidx.camera.core.c_2.q(0.15), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 text14Heavy = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), semiBold, null, null, androidx.camera.core.c_2.q(0.1), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 text16Wide = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(16), medium, null, null, androidx.camera.core.c_2.q(0.5), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 text14 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), medium, null, null, androidx.camera.core.c_2.q(0.25), androidx.camera.core.c_2.r(20), null, null, 16646009);
            M_2 text14Spaced = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), semiBold, null, null, androidx.camera.core.c_2.q(1.25), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 text12 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(12), medium, null, null, androidx.camera.core.c_2.q(0.4), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 text10 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(10), medium, null, null, androidx.camera.core.c_2.q(1.5), androidx.camera.core.c_2.r(16), null, null, 16646009);

            U1_2.a(text96, defaultFamily);
            U1_2.a(text60, defaultFamily);
            U1_2.a(text48, defaultFamily);
            U1_2.a(text34, defaultFamily);
            U1_2.a(text24, defaultFamily);
            U1_2.a(text20, defaultFamily);
            U1_2.a(text16, defaultFamily);
            U1_2.a(text14Heavy, defaultFamily);
            U1_2.a(text16Wide, defaultFamily);
            // The text group keeps the result for its plain 14 entry.
            M_2 text14Family = U1_2.a(text14, defaultFamily);
            U1_2.a(text14Spaced, defaultFamily);
            U1_2.a(text12, defaultFamily);
            U1_2.a(text10, defaultFamily);
            // textStyle follows bodyStyle's layout: null in the s_2 slot and 16645980 at the end.
            // It passes 16 and 16 and builds on text14Family.
            M_2 textStyle = M_2.a(text14Family, colors.titleTextColor, androidx.camera.core.c_2.r(16), null, null, fontFamily, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(16), null, null, 16645980);

            M_2 hint96 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(96), regular, null, null, androidx.camera.core.c_2.q(-1.5), androidx.camera.core.c_2.r(112), null, null, 16646009);
            M_2 hint60 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(60), regular, null, null, androidx.camera.core.c_2.q(-0.5), androidx.camera.core.c_2.r(72), null, null, 16646009);
            M_2 hint48 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(48), medium, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(56), null, null, 16646009);
            M_2 hint34 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(34), medium, null, null, androidx.camera.core.c_2.q(0.25), androidx.camera.core.c_2.r(36), null, null, 16646009);
            M_2 hint24 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(24), medium, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 hint20 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(20), semiBold, null, null, androidx.camera.core.c_2.q(0.15), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 hint16 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(16), medium, null, null, androidx.camera.core.c_2.q(0.15), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 hint14Heavy = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), semiBold, null, null, androidx.camera.core.c_2.q(0.1), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 hint16Wide = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(16), medium, null, null, androidx.camera.core.c_2.q(0.5), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 hint14 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), medium, null, null, androidx.camera.core.c_2.q(0.25), androidx.camera.core.c_2.r(20), null, null, 16646009);
            M_2 hint14Spaced = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), semiBold, null, null, androidx.camera.core.c_2.q(1.25), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 hint12 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(12), medium, null, null, androidx.camera.core.c_2.q(0.4), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 hint10 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(10), medium, null, null, androidx.camera.core.c_2.q(1.5), androidx.camera.core.c_2.r(16), null, null, 16646009);

            U1_2.a(hint96, defaultFamily);
            U1_2.a(hint60, defaultFamily);
            U1_2.a(hint48, defaultFamily);
            U1_2.a(hint34, defaultFamily);
            U1_2.a(hint24, defaultFamily);
            U1_2.a(hint20, defaultFamily);
            // The hint group keeps the result for its 16 entry.
            M_2 hint16Family = U1_2.a(hint16, defaultFamily);
            U1_2.a(hint14Heavy, defaultFamily);
            U1_2.a(hint16Wide, defaultFamily);
            U1_2.a(hint14, defaultFamily);
            U1_2.a(hint14Spaced, defaultFamily);
            U1_2.a(hint12, defaultFamily);
            U1_2.a(hint10, defaultFamily);
            // hintStyle passes u.b(colors.titleTextColor, 0.7F, 14) in the color slot rather than
            // the plain titleTextColor. It uses 14 and 14, null in the s_2 slot, and ends with
            // 16645980.
            M_2 hintStyle = M_2.a(hint16Family, u.b(colors.titleTextColor, 0.7F, 14), androidx.camera.core.c_2.r(14), null, null, fontFamily, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(14), null, null, 16645980);

            M_2 note96 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(96), regular, null, null, androidx.camera.core.c_2.q(-1.5), androidx.camera.core.c_2.r(112), null, null, 16646009);
            M_2 note60 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(60), regular, null, null, androidx.camera.core.c_2.q(-0.5), androidx.camera.core.c_2.r(72), null, null, 16646009);
            M_2 note48 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(48), medium, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(56), null, null, 16646009);
            M_2 note34 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(34), medium, null, null, androidx.camera.core.c_2.q(0.25), androidx.camera.core.c_2.r(36), null, null, 16646009);
            M_2 note24 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(24), medium, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 note20 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(20), semiBold, null, null, androidx.camera.core.c_2.q(0.15), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 note16 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(16), medium, null, null, androidx.camera.core.c_2.q(0.15), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 note14Heavy = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), semiBold, null, null, androidx.camera.core.c_2.q(0.1), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 note16Wide = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(16), medium, null, null, androidx.camera.core.c_2.q(0.5), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 note14 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), medium, null, null, androidx.camera.core.c_2.q(0.25), androidx.camera.core.c_2.r(20), null, null, 16646009);
            M_2 note14Spaced = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), semiBold, null, null, androidx.camera.core.c_2.q(1.25), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 note12 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(12), medium, null, null, androidx.camera.core.c_2.q(0.4), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 note10 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(10), medium, null, null, androidx.camera.core.c_2.q(1.5), androidx.camera.core.c_2.r(16), null, null, 16646009);

            U1_2.a(note96, defaultFamily);
            U1_2.a(note60, defaultFamily);
            U1_2.a(note48, defaultFamily);
            U1_2.a(note34, defaultFamily);
            U1_2.a(note24, defaultFamily);
            U1_2.a(note20, defaultFamily);
            U1_2.a(note16, defaultFamily);
            // The note group keeps the result for its 14Heavy entry.
            M_2 note14HeavyFamily = U1_2.a(note14Heavy, defaultFamily);
            U1_2.a(note16Wide, defaultFamily);
            U1_2.a(note14, defaultFamily);
            U1_2.a(note14Spaced, defaultFamily);
            U1_2.a(note12, defaultFamily);
            U1_2.a(note10, defaultFamily);
            // noteStyle repeats hintStyle's color argument, u.b(colors.titleTextColor, 0.7F, 14),
            // with 12 and 12. Changing the 0.7F here without changing it in hintStyle makes the
            // two colors diverge.
            M_2 noteStyle = M_2.a(note14HeavyFamily, u.b(colors.titleTextColor, 0.7F, 14), androidx.camera.core.c_2.r(12), null, null, fontFamily, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(12), null, null, 16645980);

            M_2 accent96 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(96), regular, null, null, androidx.camera.core.c_2.q(-1.5), androidx.camera.core.c_2.r(112), null, null, 16646009);
            M_2 accent60 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(60), regular, null, null, androidx.camera.core.c_2.q(-0.5), androidx.camera.core.c_2.r(72), null, null, 16646009);
            M_2 accent48 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(48), medium, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(56), null, null, 16646009);
            M_2 accent34 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(34), medium, null, null, androidx.camera.core.c_2.q(0.25), androidx.camera.core.c_2.r(36), null, null, 16646009);
            M_2 accent24 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(24), medium, null, null, androidx.camera.core.c_2.r(0), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 accent20 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(20), semiBold, null, null, androidx.camera.core.c_2.q(0.15), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 accent16 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(16), medium, null, null, androidx.camera.core.c_2.q(0.15), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 accent14Heavy = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), semiBold, null, null, androidx.camera.core.c_2.q(0.1), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 accent16Wide = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(16), medium, null, null, androidx.camera.core.c_2.q(0.5), androidx.camera.core.c_2.r(24), null, null, 16646009);
            M_2 accent14 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), medium, null, null, androidx.camera.core.c_2.q(0.25), androidx.camera.core.c_2.r(20), null, null, 16646009);
            M_2 accent14Spaced = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(14), semiBold, null, null, androidx.camera.core.c_2.q(1.25), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 accent12 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(12), medium, null, null, androidx.camera.core.c_2.q(0.4), androidx.camera.core.c_2.r(16), null, null, 16646009);
            M_2 accent10 = M_2.a(baseTextStyle, 0L, androidx.camera.core.c_2.r(10), medium, null, null, androidx.camera.core.c_2.q(1.5), androidx.camera.core.c_2.r(16), null, null, 16646009);

            U1_2.a(accent96, defaultFamily);
            U1_2.a(accent60, defaultFamily);
            U1_2.a(accent48, defaultFamily);
            U1_2.a(accent34, defaultFamily);
            U1_2.a(accent24, defaultFamily);
            U1_2.a(accent20, defaultFamily);
            U1_2.a(accent16, defaultFamily);
            U1_2.a(accent14Heavy, defaultFamily);
            U1_2.a(accent16Wide, defaultFamily);
            U1_2.a(accent14, defaultFamily);
            U1_2.a(accent14Spaced, defaultFamily);
            // The accent group keeps the result for its 12 entry.
            M_2 accent12Family = U1_2.a(accent12, defaultFamily);
            U1_2.a(accent10, defaultFamily);

            // accentStyle's color comes from r1.c_2.h(composerImpl,
            // R.color.alertSecondaryColorDark). Because that lookup takes composerImpl, it is read
            // on every pass through this branch, unlike colors, which is fixed at class load. The
            // style passes 12 in the size slot and 0L in the seventh slot, where the others pass a
            // c_2.r value, and it ends with 16777052.
            M_2 accentStyle = M_2.a(accent12Family,
                    r1.c_2.h(composerImpl, R.color.alertSecondaryColorDark),
                    androidx.camera.core.c_2.r(12), null, null, fontFamily, androidx.camera.core.c_2.r(0), 0L, null, null, 16777052);


            // T1_2 takes its ten styles in this order: title, subtitle, heading, subheading,
            // label, hint, note, body, text, accent, then 10305. hint and note come before body
            // and text, which is not the order the styles are built in. The slots are positional,
            // so a reorder during editing silently moves styles between slots.
            T1_2 materialTextTheme = new T1_2(
                    titleStyle,
                    subtitleStyle,
                    headingStyle,
                    subheadingStyle,
                    labelStyle,
                    hintStyle,
                    noteStyle,
                    bodyStyle,
                    textStyle,
                    accentStyle,
                    10305
            );

            // D0.h_2.a receives 14, and its result and the constant 5 go to m1_2. The resulting
            // object is passed to RaceInfoContent unchanged.
            m1_2 materialContentPadding = new m1_2(D0.h_2.a(14), 5);

            // Two entries, in a fixed order: shapes paired with typography first, indication
            // paired with colors second. O0.b_2.b receives them in this array order.
            n0_2[] composedLocals = {
                    shapes.a(typography),
                    indication.a(colors)
            };

            // content is not invoked in this method. RaceInfoContent receives it together with
            // colors, materialTextTheme, materialContentPadding and 3. W0.e_2.e wraps that object
            // with the key 1875113650 and composerImpl, and O0.b_2.b receives composedLocals, that
            // wrapper, composerImpl and 56.
            O0.b_2.b(composedLocals, W0.e_2.e(
                    1875113650,
                    new RaceInfoContent(colors, materialTextTheme, materialContentPadding, content, 3),
                    composerImpl
            ), composerImpl, 56);
        } else {
            // Reached when (changed & 17) equals 16 and composerImpl.A() returned true, for
            // example with changed = 16. In that case no styles are rebuilt and content is not
            // passed on during this call.
            composerImpl.Q();
        }

        // Runs after both the build branch and the skip branch, so a scope is requested on every
        // call.
        p0_2 scope = composerImpl.t();
        // When t() returns null, no lambda is stored and the method simply returns.
        if (scope != null) {
            // The lambda captures darkTheme after any replacement by c2_2.s, so it holds the value
            // this call ended with. changed is captured unmodified, and 1 is a fixed constant.
            scope.d = new RecomposeLambda(darkTheme, content, changed, 1);
        }
    }
}
