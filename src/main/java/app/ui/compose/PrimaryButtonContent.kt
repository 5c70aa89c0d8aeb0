/*
 * Emits the contents of a row: a leading graphic, a 4-unit spacer and a line of white text, for a
 * composable that receives a row scope, a composer and a change mask. The kind picks which
 * resources and drawing calls are used. Only 0 selects the first branch, and any other value takes
 * the second. Both branches run the same node-setup order before their children: a0, then m or k0,
 * then the measure-policy, local-map, key-hash and modifier setters, ending with q(true). The two
 * companion instances are shared, and the class holds no state beyond kind.
 */
package app.ui.compose

import androidx.compose.material.S1_2
import androidx.compose.material.T1_2
import androidx.compose.material.U1_2
import androidx.compose.material3.n0_2
import com.google.android.gms.internal.measurement.N1
import runtime.*

class PrimaryButtonContent(
    val kind: Int
) : Ce.o_2<w0.e0_2, androidx.compose.runtime.Composer, Int, Unit> {
    override fun h(
        rowScope: w0.e0_2,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        when (kind) {
            0 -> {
                // Skip when the inputs did not change
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.Q()
                } else {
                    val verticalAlignment = b1.c_2.k
                    // Built before the node opens because the first setter after the open call
                    // consumes it.
                    val rowMeasurePolicy = w0.c0_2.a(w0.i_2.a, verticalAlignment, composer, 48)
                    val compoundKeyHash = composer.P
                    val localMap = composer.n()
                    val emptyModifier = b1.n_2.b
                    val materializedModifier = b1.a.c(composer, emptyModifier)
                    val nodeFactory = androidx.compose.ui.node.j_2.b
                    // From here to composer.q(true) the row node stays open. The setters and
                    // children must run in between, and every exit path must reach q(true).
                    composer.a0()
                    // The composer's O flag chooses between m with the node factory and k0, and
                    // the same flag also gates the key-hash write below.
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    O0.b_2.v(androidx.compose.ui.node.j_2.g, composer, rowMeasurePolicy)
                    O0.b_2.v(androidx.compose.ui.node.j_2.f, composer, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.j_2.j
                    // The hash captured from P before opening is written only when O is set or K()
                    // returns a different value, so an unchanged hash causes no N1.q call.
                    if (composer.O || composer.K() != compoundKeyHash) {
                        N1.q(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    O0.b_2.v(androidx.compose.ui.node.j_2.d, composer, materializedModifier)
                    // The graphic is emitted before the spacer and text, so it comes first in the
                    // row; the same white colour is reused for the text.
                    val icon = Ee.a.w0(composer, 2131231496)
                    val white = h1.u.e
                    Qf.s_2.c(icon, h1.n_2(5, white), composer)
                    // Fixed 4-unit gap between graphic and text, built from the same base modifier
                    // the row uses.
                    w0.c_2.d(composer, androidx.compose.foundation.layout.a.l(emptyModifier, 4f))
                    val text = t6.g_2.I(composer, 2132017992)
                    val typographyLocal = U1_2.b
                    // Kind 0 draws its text through n0_2.a with typography entry j used as is.
                    n0_2.a(
                        text, null, white, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.l(typographyLocal) as T1_2).j, composer,
                        384, 65530
                    )
                    composer.q(true)
                }
            }

            else -> {
                // Skip when the inputs did not change
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.Q()
                } else {
                    val verticalAlignment = b1.c_2.k
                    val rowMeasurePolicy = w0.c0_2.a(w0.i_2.a, verticalAlignment, composer, 48)
                    val compoundKeyHash = composer.P
                    val localMap = composer.n()
                    val emptyModifier = b1.n_2.b
                    val materializedModifier = b1.a.c(composer, emptyModifier)
                    val nodeFactory = androidx.compose.ui.node.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    O0.b_2.v(androidx.compose.ui.node.j_2.g, composer, rowMeasurePolicy)
                    O0.b_2.v(androidx.compose.ui.node.j_2.f, composer, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.j_2.j
                    if (composer.O || composer.K() != compoundKeyHash) {
                        N1.q(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    O0.b_2.v(androidx.compose.ui.node.j_2.d, composer, materializedModifier)
                    // Unlike kind 0, the graphic here comes from r5.a.J and is drawn with
                    // Qf.s_2.b, rather than Ee.a.w0 with Qf.s_2.c.
                    Qf.s_2.b(r5.a.J(2131231775, 0, composer), null, null, null, null, 0.0f, null, composer, 48, 124)
                    w0.c_2.d(composer, androidx.compose.foundation.layout.a.l(emptyModifier, 4f))
                    val text = t6.g_2.I(composer, 2132018544)
                    val typographyLocal = U1_2.b
                    // Builds the text style from typography entry g combined with J1.s_2.g,
                    // whereas kind 0 passes entry j straight through.
                    val style = androidx.compose.ui.text.M_2.a(
                        (composer.l(typographyLocal) as T1_2).g,
                        0L,
                        0L,
                        J1.s_2.g,
                        null,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        16777211
                    )
                    // Text goes through S1_2.b here instead of n0_2.a, still in white.
                    S1_2.b(
                        text, null, h1.u.e, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer,
                        384, 0, 65530
                    )
                    // Pairs with the a0 call above, just as in the first branch.
                    composer.q(true)
                }
            }
        }
    }

    // Shared instances, one per branch; since kind is the only state, they can be reused wherever
    // the content is needed.
    companion object {
        val textButton = PrimaryButtonContent(0)
        val iconButton = PrimaryButtonContent(1)
    }
}
