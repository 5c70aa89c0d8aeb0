/*
 * Implements seven composable bodies behind one function of composer and change mask, selected by
 * kind. They are a 32-unit icon, an o0_2.a call with a remembered lambda and an alpha-based
 * modifier, two identical search icons, a literal placeholder text, a close icon, and a card of
 * nested layout nodes. Every branch first checks the change mask and otherwise emits its content.
 * Kinds 0 to 5 match exactly, and any other value takes the card branch. That branch opens a box
 * node and then a column node inside it, and must close them in reverse order.
 */
package app.ui.compose

import androidx.compose.material.S1_2
import androidx.compose.material.T1_2
import androidx.compose.material.U1_2
import androidx.compose.material.o0_2
import androidx.compose.material.q0_2
import app.theme.TracxColors as AppColors
import app.theme.AppTypography
import com.google.android.gms.internal.measurement.N1
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.gms.internal.measurement.y1
import runtime.*

class SearchBarContent(
    val kind: Int
) : kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Mask 3 tests bits 0 and 1; only the value 2 (bit 1 set, bit 0 clear) can reach
                // the skip path, so a changed value of 0 or 3 always emits.
                if ((changed and 3) == 2 && composer.A()) {
                    composer.Q()
                } else {
                    val size = 32f
                    // The 32f size is applied through d_2.j to the base modifier, and the icon
                    // receives this modifier together with white.
                    val modifier = androidx.compose.foundation.layout.d_2.j(b1.n_2.b, size)
                    q0_2.b(com.bumptech.glide.e_2.q(), null, modifier, h1.u.e, composer, 3504, 0)
                }
            }

            1 -> {
                if ((changed and 3) == 2 && composer.A()) {
                    composer.Q()
                } else {
                    val contentColorLocal = androidx.compose.material.M_2.a
                    // The content colour read from the local M_2.a is used only to choose the
                    // alpha below.
                    val contentColor = (composer.l(contentColorLocal) as h1.u).a
                    // High-emphasis alpha depends on the theme and the content luminance
                    val alpha = if (
                        if ((composer.l(androidx.compose.material.K_2.a) as androidx.compose.material.I_2).i()) {
                            // The comparison flips with the I_2 flag. With it set, an O_2.o value
                            // above 0.5 selects 0.74; without it, a value below 0.5 does. For
                            // example, O_2.o of 0.8 gives 0.74 when the flag is set and 0.6 when
                            // it is not.
                            app.graphics.O_2.o(contentColor) > 0.5
                        } else {
                            app.graphics.O_2.o(contentColor) < 0.5
                        }
                    ) {
                        0.74f
                    } else {
                        0.6f
                    }
                    val background = com.bumptech.glide.e_2.d(b1.n_2.b, alpha)
                    // W with this constant opens the section that q(false) closes after the lambda
                    // is stored or read back.
                    composer.W(1849434622)
                    var remembered = composer.K()
                    // When K() returns the O0.j_2.a marker, a new empty lambda is created and
                    // stored with h0. Otherwise the value K() returned is reused, so the same
                    // instance reaches o0_2.a across calls.
                    if (remembered === O0.j_2.a) {
                        remembered = {}
                        composer.h0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = remembered as () -> Unit
                    composer.q(false)
                    // Only onClick and the background modifier vary here; the false flag and
                    // TextSingletons.textLambda are fixed.
                    o0_2.a(onClick, background, false, TextSingletons.textLambda, composer, 24582, 12)
                }
            }

            2 -> {
                if ((changed and 3) == 2 && composer.A()) {
                    composer.Q()
                } else {
                    q0_2.b(c2_2.q(), "Search Icon", null, h1.u.e, composer, 3120, 4)
                }
            }

            3 -> {
                if ((changed and 3) == 2 && composer.A()) {
                    composer.Q()
                } else {
                    val contentColorLocal = androidx.compose.material.M_2.a
                    val contentColor = (composer.l(contentColorLocal) as h1.u).a
                    // Same alpha rule as kind 1, so changing the threshold or the two values means
                    // changing both branches.
                    val alpha = if (
                        if ((composer.l(androidx.compose.material.K_2.a) as androidx.compose.material.I_2).i()) {
                            app.graphics.O_2.o(contentColor) > 0.5
                        } else {
                            app.graphics.O_2.o(contentColor) < 0.5
                        }
                    ) {
                        0.74f
                    } else {
                        0.6f
                    }
                    // The placeholder is a literal string, unlike the resource strings in the card
                    // branch.
                    S1_2.b(
                        "Search here...", com.bumptech.glide.e_2.d(b1.n_2.b, alpha), h1.u.e, 0L, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131064
                    )
                }
            }

            4 -> {
                if ((changed and 3) == 2 && composer.A()) {
                    composer.Q()
                } else {
                    // Identical to kind 2, so the searchIcon and trailingSearchIcon fields produce
                    // the same output.
                    q0_2.b(c2_2.q(), "Search Icon", null, h1.u.e, composer, 3120, 4)
                }
            }

            5 -> {
                if ((changed and 3) == 2 && composer.A()) {
                    composer.Q()
                } else {
                    // Same call shape as the search icons, with a different vector and
                    // description.
                    q0_2.b(y1.n(), "Close Icon", null, h1.u.e, composer, 3120, 4)
                }
            }

            else -> {
                if ((changed and 3) == 2 && composer.A()) {
                    composer.Q()
                } else {
                    composer.W(-884424046)
                    // Colours are read inside the W/q(false) section keyed -884424046, and only
                    // surfaceTertiary is used from them.
                    val colors = composer.l(AppTypography.LocalAppColors) as AppColors
                    composer.q(false)
                    val background = colors.surfaceTertiary
                    val shape = app.graphics.O_2.a
                    val emptyModifier = b1.n_2.b
                    // The background colour and the O_2.a shape go onto the box's modifier, which
                    // is materialized below.
                    val boxModifier = androidx.compose.foundation.a.b(emptyModifier, background, shape)
                    // Box node
                    val boxMeasurePolicy = w0.n_2.d(b1.c_2.a, false)
                    val boxKeyHash = composer.P
                    val boxLocalMap = composer.n()
                    val boxMaterialized = b1.a.c(composer, boxModifier)
                    val nodeFactory = androidx.compose.ui.node.j_2.b
                    // Opens the box node; the image and the whole column are emitted before it is
                    // closed, so they become its children.
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.j_2.g
                    O0.b_2.v(setMeasurePolicy, composer, boxMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.j_2.f
                    O0.b_2.v(setLocalMap, composer, boxLocalMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.j_2.j
                    if (composer.O || composer.K() != boxKeyHash) {
                        N1.q(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.j_2.d
                    O0.b_2.v(setModifier, composer, boxMaterialized)
                    val fillModifier = androidx.compose.foundation.layout.d_2.c(emptyModifier, 1.0f)
                    val imageAlignment = b1.c_2.h
                    // Fills with fraction 1.0 and aligns by b1.c_2.h; the image is emitted before
                    // the column, so it comes first among the box's children.
                    val imageModifier = androidx.compose.foundation.layout.b_2.a.a(fillModifier, imageAlignment)
                    Qf.s_2.b(
                        r5.a.J(2131231778, 0, composer), null, imageModifier, null, androidx.compose.ui.layout.i_2.c,
                        0.0f, null, composer, 24624, 104
                    )
                    // Column node
                    val columnModifier = androidx.compose.foundation.layout.a.l(emptyModifier, 16f)
                    // The column reuses the box's setter references and node factory, so its
                    // setter order matches the box's exactly.
                    val columnMeasurePolicy = w0.s_2.a(w0.i_2.c, b1.c_2.m, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocalMap = composer.n()
                    val columnMaterialized = b1.a.c(composer, columnModifier)
                    // Opens the column while the box is still open, nesting it inside the box.
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    O0.b_2.v(setMeasurePolicy, composer, columnMeasurePolicy)
                    O0.b_2.v(setLocalMap, composer, columnLocalMap)
                    if (composer.O || composer.K() != columnKeyHash) {
                        N1.q(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                    }
                    O0.b_2.v(setModifier, composer, columnMaterialized)
                    val title = t6.g_2.I(composer, 2132017275)
                    val typographyLocal = U1_2.b
                    // Title and subtitle both use white and read typography entries b and j from
                    // the same local.
                    val titleStyle = (composer.l(typographyLocal) as T1_2).b
                    val white = h1.u.e
                    S1_2.b(
                        title, null, white, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
                        384, 0, 65530
                    )
                    w0.c_2.d(composer, androidx.compose.foundation.layout.a.l(emptyModifier, 4f))
                    val subtitle = t6.g_2.I(composer, 2132017187)
                    val subtitleStyle = (composer.l(typographyLocal) as T1_2).j
                    // Only the subtitle passes the value from c_2.r(24), along with its own
                    // trailing masks 6 and 64506.
                    S1_2.b(
                        subtitle, null, white, 0L, null, 0L, null, null, androidx.camera.core.c_2.r(24), 0, false, 0,
                        0, null, subtitleStyle, composer, 384, 6, 64506
                    )
                    // This third graphic is emitted inside the column after the subtitle, before
                    // either node is closed.
                    Qf.s_2.b(r5.a.J(2131231777, 0, composer), null, null, null, null, 0.0f, null, composer, 48, 124)
                    // There are two q(true) calls, one for each a0 above: the first pairs with the
                    // column and the second with the box, so removing or reordering one unbalances
                    // the nesting.
                    composer.q(true)
                    composer.q(true)
                }
            }
        }
    }

    // Fields for kinds 0 to 6; the 6 in resultCard has no case of its own and reaches the else
    // branch.
    companion object {
        val boxSpacer = SearchBarContent(0)
        val leadingIcon = SearchBarContent(1)
        val searchIcon = SearchBarContent(2)
        val searchPlaceholder = SearchBarContent(3)
        val trailingSearchIcon = SearchBarContent(4)
        val closeIcon = SearchBarContent(5)
        val resultCard = SearchBarContent(6)
    }
}
