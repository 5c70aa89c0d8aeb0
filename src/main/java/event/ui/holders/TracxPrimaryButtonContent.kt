/*
 * Emits a button's inner row as a composable lambda over a row scope. It opens one layout node and
 * sets its measure policy, local map, key hash and modifier. It then places an icon, a spacer and
 * a text label inside the node and closes it with q(true).
 */
package event.ui.holders

import runtime.A
import runtime.K
import runtime.O
import runtime.P
import runtime.Q
import runtime.a0
import runtime.k0
import runtime.l
import runtime.m
import runtime.n
import runtime.q
import O0.N0_2

import androidx.compose.material.T1_2
import androidx.compose.material.U1_2
import androidx.compose.material3.n0_2

import app.ui.graphics.BitmapDescriptors
import app.ui.helpers.AppHelpers
import app.ui.resources.ViewFinder

import com.google.android.gms.internal.measurement.N1

import w0.c0_2
import w0.d0_2
import w0.e0_2

object TracxPrimaryButtonContent : (e0_2, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(rowScope: e0_2, composer: androidx.compose.runtime.Composer, intValue: Int) {
        // The else branch is bypassed only when intValue masked with 0x11 equals 16 and
        // composer.A() is true. For example, 0x10 and 0x30 pass the mask test, while 0x11 and 0x01
        // fail it.
        if ((intValue and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).A()) {
            composer.Q()
        } else {
            // Row layout: icon, spacer and label, vertically centered
            val alignment = b1.c_2.k
            val measurePolicy: d0_2 = c0_2.a(w0.i_2.a, alignment, composer, 48)
            val composer2 = composer as androidx.compose.runtime.Composer
            val compositeKeyHash = composer2.P
            val localMap = composer2.n()
            val modifier = b1.n_2.b
            val materializedModifier = b1.a.c(composer, modifier)
            val constructor = androidx.compose.ui.node.j_2.b
            composer2.a0()
            // Exactly one of m(constructor) or k0() runs, chosen by composer2.O, between a0() and
            // the setters below.
            if (composer2.O) {
                composer2.m(constructor)
            } else {
                composer2.k0()
            }
            O0.b_2.v(androidx.compose.ui.node.j_2.g, composer, measurePolicy)
            O0.b_2.v(androidx.compose.ui.node.j_2.f, composer, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.j_2.j
            // The key hash is set when composer2.O holds or when K() no longer matches
            // compositeKeyHash, so an unchanged hash is not written again.
            if (composer2.O || composer2.K() != compositeKeyHash) {
                N1.q(compositeKeyHash, composer2, compositeKeyHash, setCompositeKeyHash)
            }
            O0.b_2.v(androidx.compose.ui.node.j_2.d, composer, materializedModifier)

            val f = AppHelpers.loadVectorResource(composer, 2131231472)
            val e = h1.u.e

            BitmapDescriptors.icon(f, h1.n_2(5, e), composer)
            w0.c_2.d(composer, androidx.compose.foundation.layout.a.l(modifier, 4))

            val name = ViewFinder.stringResource(composer, 2132017276)
            val localTypography: N0_2 = U1_2.b

            // The label gets the same e as the icon, and the j style read from localTypography.
            n0_2.a(name, null, e, 0L, null, 0L, null, 0L, 0, false, 0, 0, (composer2.l(localTypography) as T1_2).j, composer, 384, 65530)
            composer2.q(true)
        }
    }
}
