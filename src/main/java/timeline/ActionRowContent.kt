/*
 * Composable lambda body that takes a scope, a Composer and an int flag word. Up to four times it
 * passes the ActionHandler, a fixed resource id and one of four click callbacks to w1_2.b. The
 * first three calls depend on compact, showSecond and showThird, each inside its own
 * W(key)…q(false) group. The fourth runs inside a layout node built step by step, beside an
 * optional extra element under showFab.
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
import runtime.m
import runtime.n
import runtime.q
import actions.ActionHandler
import com.google.android.gms.internal.measurement.N1
import com.google.android.gms.internal.measurement.w1_2
import com.google.android.gms.internal.measurement.y1
import app.graphics.O_2
import theme.ThemeColors
import w0.L_2

class ActionRowContent(
	val compact: Boolean,
	val resources: ActionHandler,
	val onFirstClick: () -> Unit,
	val showSecond: Boolean,
	val onSecondClick: () -> Unit,
	val showThird: Boolean,
	val onThirdClick: () -> Unit,
	val onFourthClick: () -> Unit,
	val showFab: Boolean,
) : (Any?, Any?, Any?) -> Any {
	override fun invoke(
		p1: Any?,
		p2: Any?,
		p3: Any?,
	): Any {
		val scope = p1 as L_2
		val composer = p2 as androidx.compose.runtime.Composer
		val intValue = (p3 as Number).toInt()
		// Everything is skipped for composer.Q() only when the masked bits equal 16 and
		// composer.A() is true. For example, 16 and 48 qualify, while 17 and 0 do not.
		if ((intValue and 17) == 16 && (composer as androidx.compose.runtime.Composer).A()) {
			composer.Q()
		} else {
			val composerImpl = composer as androidx.compose.runtime.Composer
			composerImpl.W(1870057124)
			// compact hides only the first action; the second and third follow their own flags.
			if (!compact) {
				w1_2.b(resources, 2131231614, onFirstClick, composerImpl, 6)
			}
			composerImpl.q(false)
			composerImpl.W(1870066118)
			if (showSecond) {
				w1_2.b(resources, 2131231472, onSecondClick, composerImpl, 6)
			}
			composerImpl.q(false)
			composerImpl.W(1870075176)
			if (showThird) {
				w1_2.b(resources, 2131231508, onThirdClick, composerImpl, 6)
			}
			composerImpl.q(false)
			// Box node that holds the fourth action and the optional indicator dot
			val measurePolicy = w0.n_2.d(b1.c_2.a, false)
			val compositeKeyHash = composerImpl.P
			val localMap = composerImpl.n()
			val modifier = b1.n_2.b
			val materializedModifier = b1.a.c(composerImpl, modifier)
			val constructor = androidx.compose.ui.node.j_2.b
			composerImpl.a0()
			// Whether m(constructor) or k0() runs depends on composerImpl.O.
			if (composerImpl.O) {
				composerImpl.m(constructor)
			} else {
				composerImpl.k0()
			}
			O0.b_2.v(androidx.compose.ui.node.j_2.g, composerImpl, measurePolicy)
			O0.b_2.v(androidx.compose.ui.node.j_2.f, composerImpl, localMap)
			val setCompositeKeyHash = androidx.compose.ui.node.j_2.j
			// The composite key hash is set on that same O path, or when K() no longer matches
			// compositeKeyHash.
			if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
				N1.q(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
			}
			O0.b_2.v(androidx.compose.ui.node.j_2.d, composerImpl, materializedModifier)
			// Unlike the other three, the fourth action has no flag and is passed whenever the
			// skip branch is not taken.
			w1_2.b(resources, 2131231458, onFourthClick, composerImpl, 6)
			composerImpl.W(1780708851)
			// The extra element is aligned with b1.c_2.c inside the box. Its modifier chain uses
			// shape D0.h_2.a, the values 10 and 2, and the theme background colour.
			if (showFab) {
				val alignedModifier = androidx.compose.foundation.layout.b_2.a.a(modifier, b1.c_2.c)
				val shape = D0.h_2.a
				w0.n_2.a(
					androidx.compose.foundation.a.b(
						com.bumptech.glide.e_2.g(
							androidx.compose.foundation.layout.d_2.j(
								y1.g(alignedModifier, shape),
								10
							), 2, h1.u.e, shape
						), ThemeColors.backgroundColor(composerImpl), O_2.a
					), composerImpl, 0
				)
			}
			composerImpl.q(false)
			composerImpl.q(true)
		}
		return Unit
	}
}
