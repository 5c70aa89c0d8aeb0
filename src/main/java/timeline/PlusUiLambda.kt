/*
 * Renders one of two fixed Compose bodies through a three-argument h call, chosen by kind. Kind 0
 * draws a single label with n0_2.a. Every other value runs node setup calls built around
 * w0.s_2.a's result, then draws a title text and a body text with S1_2.b. The class holds no state
 * besides kind, so the shared companion instances can be invoked repeatedly.
 */
package timeline

import runtime.A
import runtime.K
import runtime.O
import runtime.P
import runtime.Q
import runtime.W
import runtime.a0
import runtime.k0
import runtime.l
import runtime.m
import runtime.n
import runtime.q
import androidx.compose.material.K_2
import androidx.compose.material.S1_2
import androidx.compose.material.T1_2
import androidx.compose.material.U1_2
import androidx.compose.material3.n0_2
import androidx.compose.ui.text.M_2

import com.google.android.gms.internal.measurement.N1

import theme.AppTextStyles
import theme.TypographyLocals

import w0.e0_2

/** Composable three-argument lambda; [kind] selects which body is rendered. */
class PlusUiLambda(val kind: Int) : Ce.o_2 {

    /**
     * Kind 1 reaches the else branch, as would any value other than 0.
     */
    companion object {
        val TracxSecondaryButtonLambda = PlusUiLambda(0)
        val IntroShowCaseTargetLambda = PlusUiLambda(1)
    }

    /**
     * p2 must be a Composer and p3 a Number, or the casts throw. p1 is cast to a type that differs
     * by kind but is not read after the cast. Always returns Unit.
     */
    override fun h(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as e0_2
                val composer = p2 as androidx.compose.runtime.Composer
                val intValue = (p3 as Number).toInt()
                val composer2 = composer as androidx.compose.runtime.Composer
                // Only the 0x11 bits of p3 are tested. For example, 16 gives 16, so A() decides
                // whether Q() runs instead of the label. 17 or 0 fail the test, so the label is
                // drawn without calling A().
                if ((intValue and 0x11) == 16 && composer2.A()) {
                    composer2.Q()
                } else {
                    // The label comes from t6.g_2.I with a fixed integer. Its style is the j field
                    // of the T1_2 read from U1_2.b, passed through M_2.a together with J1.s_2.h.
                    val label = t6.g_2.I(composer, 2132018537)
                    val localTypography = U1_2.b
                    n0_2.a(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        M_2.a((composer2.l(localTypography) as T1_2).j, 0L, 0L, J1.s_2.h, null, null, 0L, 0L, null, null,
                            16777211), composer, 0, 65534)
                }
                return Unit
            }
            else -> {
                val scope = p1 as w0.q_2
                val composer = p2 as androidx.compose.runtime.Composer
                val intValue = (p3 as Number).toInt()
                val composer2 = composer as androidx.compose.runtime.Composer
                if ((intValue and 0x11) == 16 && composer2.A()) {
                    composer2.Q()
                } else {
                    // Order matters here. w0.s_2.a runs first, then a0(). Next comes
                    // m(nodeFactory) only when O is true, and k0() otherwise. Then O0.b_2.v
                    // receives the policy and the local map, N1.q handles the key, and O0.b_2.v
                    // receives the modifier.
                    val measurePolicy = w0.s_2.a(w0.i_2.c, b1.c_2.m, composer, 0)
                    val compoundKey = composer2.P
                    val localMap = composer2.n()
                    val materialized = b1.a.c(composer, b1.n_2.b)
                    androidx.compose.ui.node.k_2.D3.getClass()
                    val nodeFactory = androidx.compose.ui.node.j_2.b
                    composer2.a0()
                    if (composer2.O) {
                        composer2.m(nodeFactory)
                    } else {
                        composer2.k0()
                    }
                    O0.b_2.v(androidx.compose.ui.node.j_2.g, composer, measurePolicy)
                    O0.b_2.v(androidx.compose.ui.node.j_2.f, composer, localMap)
                    val setCompoundKey = androidx.compose.ui.node.j_2.j
                    // The key step runs only when O is true or K() no longer equals the P value
                    // read before a0().
                    if (composer2.O || composer2.K() != compoundKey) {
                        N1.q(compoundKey, composer2, compoundKey, setCompoundKey)
                    }
                    O0.b_2.v(androidx.compose.ui.node.j_2.d, composer, materialized)
                    val title = t6.g_2.I(composer, 2132018500)
                    val composer3 = composer as androidx.compose.runtime.Composer
                    composer3.W(-1062247169)
                    // Title and body each read TypographyLocals.localTypography between
                    // W(-1062247169) and q(false). Both take their color from e() on the I_2 read
                    // from K_2.a.
                    val typographyLocal = TypographyLocals.localTypography
                    val typography = composer3.l(typographyLocal) as AppTextStyles
                    composer3.q(false)
                    val titleStyle = typography.titleStyle
                    val localColors = K_2.a
                    S1_2.b(title, null, (composer3.l(localColors) as androidx.compose.material.I_2).e(), 0L, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530)
                    val body = t6.g_2.I(composer, 2132018499)
                    composer3.W(-1062247169)
                    val bodyTypography = composer3.l(typographyLocal) as AppTextStyles
                    composer3.q(false)
                    val bodyStyle = bodyTypography.bodyStyle
                    S1_2.b(body, null, (composer3.l(localColors) as androidx.compose.material.I_2).e(), 0L, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530)
                    // Closes the branch after both texts, and is reached only on the path that
                    // called a0().
                    composer2.q(true)
                }
                return Unit
            }
        }
    }
}
