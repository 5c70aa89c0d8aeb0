/*
 * Draws one item of a lazy list from the scope, index, composer and change bits, and skips the
 * body when those bits allow it. Variant 0 shows a participant with a formatted label and a
 * divider, and other variants show a selectable row chosen by its type, followed by a spacer. Each
 * W call is closed by a later q(false) before returning, so keep the pairs balanced when adding
 * steps.
 */
package app.search

import runtime.K
import runtime.N
import runtime.Q
import runtime.W
import runtime.f
import runtime.h
import runtime.h0
import runtime.q
import Mg.A_2
import Mg.B_2
import Mg.G0_2
import Mg.Y0_2
import android.content.Context
import nu.veldezo.event_core.data.model.Participant

public class ParticipantRowContent(
        @JvmField public val items: List<*>,
        @JvmField public val payload: Any?,
        @JvmField public val onItemClick: Function1<*, *>,
        @JvmField public val indexList: List<*>,
        @JvmField public val variant: Int
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as y0.b_2
        val index = (indexArg as Number).toInt()
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        var dirty: Int
        // Bits under mask 6 describe the scope argument. When they are 0 the composer is asked,
        // which gives 4 or 2, and the caller's bits are kept alongside.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as androidx.compose.runtime.Composer).h(scope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // The index is handled the same way under mask 0x30, giving 32 or 16.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as androidx.compose.runtime.Composer).f(index)) 32 else 16)
        }
        // 0x93 covers bits 1, 2, 16 and 128, and the body is skipped only when 2, 16 and 128 are
        // set and 1 is clear. For example, with changed = 0 and both checks false, dirty is 18, 18
        // and 0x93 is 18, so the row is drawn. Bit 128 can only come in through changed.
        val shouldRun = (dirty and 0x93) != 146
        val force = dirty and 1
        val impl = composer as androidx.compose.runtime.Composer
        when (variant) {
            0 -> {
                if (impl.N(force, shouldRun)) {
                    val formatArgs = arrayOfNulls<Any>(1)
                    val entry = items[index] as G0_2
                    impl.W(-1096991982)
                    // The label's single format argument comes from the participant and the
                    // Context passed as payload. The formatted resource string then gets a fixed
                    // suffix appended.
                    formatArgs[0] = (entry.a as Participant).f(payload as Context, 1)
                    oe.o_2.c(androidx.compose.foundation.layout.a.n(b1.n_2.b, 0.0f, 8, 1), entry.a as Participant,
                            android.support.v4.media.session.a.D(t6.g_2.H(2132017596, formatArgs, impl), " \ud83c\udfc1"),
                            entry.b, onItemClick, impl, 6, 0)
                    impl.W(-866655796)
                    // A divider follows every row except the last index of indexList. With three
                    // entries, indices 0 and 1 get one.
                    if (index < indexList.size - 1) {
                        e5.g_2.I(null, h1.u.b(h1.u.e, 0.1f, 14), 0.0f, 0.0f, impl, 48, 13)
                    }
                    impl.q(false)
                    impl.q(false)
                } else {
                    impl.Q()
                }
                return Unit
            }
            else -> {
                if (impl.N(force, shouldRun)) {
                    val row = items[index] as Y0_2
                    impl.W(-1470529025)
                    val modifier = b1.n_2.b
                    val fillModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                    val type = row.b
                    val isFirstType = type.equals(A_2.e)
                    val secondType = B_2.e
                    val titleRes: Int
                    // Only the two row types are handled, and any other type throws
                    // NoWhenBranchMatchedException instead of drawing.
                    if (isFirstType) {
                        titleRes = 2132018125
                    } else {
                        if (!type.equals(secondType)) {
                            throw NoWhenBranchMatchedException()
                        }
                        titleRes = 2132018126
                    }
                    val name = row.c
                    val detail = row.d
                    val extraText = row.e
                    // A row counts as selected when its a_2 equals that of the Y0_2 passed as
                    // payload.
                    val isSelected = row.a_2.equals((payload as Y0_2).a_2)
                    val isSecondType = row.b.equals(secondType)
                    impl.W(-1633490746)
                    val callback = onItemClick
                    val invalid = impl.h(callback) or impl.h(row)
                    var remembered = impl.K()
                    // cache the click handler until the callback or row changes
                    if (invalid || remembered == O0.j_2.a) {
                        remembered = Df.B_2(12, callback, row)
                        impl.h0(remembered)
                    }
                    val onRowClick = remembered as Function0<*>
                    impl.q(false)
                    bi.n_2.a(fillModifier, titleRes, name, detail, extraText, isSelected, isSecondType, onRowClick, impl, 6)
                    impl.W(229682362)
                    // The spacer is left out only for the index that oe.o_2.z returns for
                    // indexList.
                    if (index != oe.o_2.z(indexList)) {
                        w0.c_2.d(impl, androidx.compose.foundation.layout.a.l(modifier, 8))
                    }
                    impl.q(false)
                    impl.q(false)
                } else {
                    impl.Q()
                }
                return Unit
            }
        }
    }
}
