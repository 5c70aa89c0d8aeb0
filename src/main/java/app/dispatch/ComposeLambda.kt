/*
 * Routes a two-argument call to one of cases 0 to 19 or a fallback, chosen by caseIndex, and gets
 * its inputs by casting p1, p2 and the two captured values. Many cases take a composer and a
 * changed mask; those that test the mask with N run their body only when it returns true and call
 * Q otherwise. Cases 19 and 16 are measure callbacks and are the only cases that return a result,
 * and case 16 builds a case-15 instance as its inner content. Cases 0, 3, 6 and 14 take floats and
 * write into a captured FloatRef, which the three-argument constructor puts in primary.
 */
package app.dispatch

import runtime.K
import runtime.N
import runtime.O
import runtime.P
import runtime.Q
import runtime.W
import runtime.a0
import runtime.h0
import runtime.j
import runtime.k0
import runtime.m
import runtime.n
import runtime.q
import runtime.r
import androidx.compose.material.S1_2
import androidx.compose.material.T1_2
import androidx.compose.material.U0_2
import androidx.compose.ui.layout.f0_2
import androidx.compose.ui.node.d0_2
import androidx.compose.ui.node.g0_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import com.google.android.gms.internal.measurement.N1
import com.google.android.gms.internal.measurement.y1

import x1.L0_2

/**
 * Two-argument lambda whose behaviour is selected by [caseIndex]; [primary] and [secondary]
 * hold the values captured for that case.
 */
class ComposeLambda(val caseIndex: Int, val primary: Any?, val secondary: Any?) : kotlin.jvm.internal.Lambda<Any?>(2), kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    /**
     * Every case casts p1, p2, primary and secondary to the types it expects, so invoking an
     * instance whose caseIndex does not match its captured values throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any caseIndex outside 0 to 19, negatives included, falls to the else branch at the end.
        when (caseIndex) {
            19 -> {
                val scope = p1 as f0_2
                // Only the packed value a is kept from the incoming Q1.a, and a fresh Q1.a
                // wrapping it is passed on to secondary.
                val constraints = (p2 as Q1.a).a
                val measureScope = z0.x_2(primary as z0.u, scope)
                // Apart from case 16, this is the only case whose result is not Unit.
                return (secondary as (Any?, Any?) -> Any?).invoke(measureScope, Q1.a(constraints)) as androidx.compose.ui.layout.L_2
            }
            18 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                val block = primary as z0.u
                val nodeRequest = secondary as z0.t_2
                // Bits 0 and 1 of the changed mask decide whether the group has to be recomposed.
                val shouldRender = (changed and 3) != 2
                // Worked values: changed 3 gives shouldRender true and skipBit 1, while changed 2
                // or 6 masks to 2 and gives shouldRender false; the same test recurs in every case
                // that calls N.
                val skipBit = 1 and changed
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.N(skipBit, shouldRender)) {
                    val lazyVisitor = block.b.invoke() as z0.w_2
                    // The cached index c is reused only while it is below lazyVisitor.a() and
                    // still maps to key; otherwise e looks the key up again.
                    var keyIndex = nodeRequest.c
                    val key = nodeRequest.a
                    if (keyIndex >= lazyVisitor.a() || lazyVisitor.b(keyIndex) != key) {
                        keyIndex = lazyVisitor.e(key)
                        // With c at 5 and a() at 4, the key is searched again: if it is found at
                        // 2, c becomes 2, while -1 leaves c at 5 and takes the empty branch below.
                        if (keyIndex != -1) {
                            nodeRequest.c = keyIndex
                        }
                    }
                    if (keyIndex != -1) {
                        // Each outcome opens a group under its own key with W and closes it with
                        // q(false).
                        composerImpl.W(-660404355)
                        z0.y_2.d(lazyVisitor, block.a, keyIndex, nodeRequest.a, composerImpl, 0)
                        composerImpl.q(false)
                    } else {
                        composerImpl.W(-660169871)
                        composerImpl.q(false)
                    }
                    val changedRequest = composerImpl.j(nodeRequest)
                    var rememberedObject = composerImpl.K()
                    // A new q0.n_2 is built and stored with h0 only when j reports nodeRequest as
                    // changed or K returns the O0.j_2.a sentinel; otherwise the stored object is
                    // reused.
                    if (changedRequest || rememberedObject === O0.j_2.a) {
                        rememberedObject = q0.n_2(13, nodeRequest)
                        composerImpl.h0(rememberedObject)
                    }
                    O0.b_2.c(key, rememberedObject as (Any?) -> Any?, composerImpl)
                } else {
                    // When N returns false, none of the steps above run and only Q is called;
                    // every N-guarded case ends the same way.
                    composerImpl.Q()
                }
            }
            17 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                (p2 as Number).toInt()
                // The Int argument is converted but not used; the flag passed on is always
                // O0.b_2.z(1), just as cases 10, 11 and 2 pass fixed values of 1, 385 and 49.
                AndroidCompositionLocals_androidKt.a(primary as x1.s_2, secondary as (Any?, Any?) -> Any?, composer, O0.b_2.z(1))
            }
            16 -> {
                val sc = p1 as f0_2
                val constraints = (p2 as Q1.a).a
                val measureScopeScope = androidx.compose.foundation.layout.c_2(sc, constraints)
                val measurePolicy1 = secondary as W0.d_2
                // The inner content is a case-15 instance that captures the measure policy as
                // primary and the new scope as secondary, which are the types case 15 casts them
                // to.
                val function2 = ComposeLambda(15, measurePolicy1, measureScopeScope)
                val measurables = sc.k(Unit, W0.d_2(-1945019079, function2, true))
                // The measurables come from sc.k with the keyed W0.d_2 wrapper, and the result is
                // whatever primary's b builds from them and the same constraints.
                return (primary as androidx.compose.ui.layout.K_2).b(sc, measurables, constraints)
            }
            15 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                val shouldRender = (changed and 3) != 2
                val skipBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                // When N returns true, the policy's h runs with the scope captured by case 16 and
                // a changed mask of 0.
                if (composerImpl.N(skipBit, shouldRender)) {
                    (primary as W0.d_2).h(secondary as androidx.compose.foundation.layout.c_2, composerImpl, 0)
                } else {
                    composerImpl.Q()
                }
            }
            14 -> {
                val delta = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                val floatRef = primary as kotlin.jvm.internal.Ref.FloatRef
                val value = floatRef.element
                // Only the gap from the stored value is passed to a, and the element moves by what
                // a returns. With 10 stored and a delta of 25, a gets 15, and a return of 15 makes
                // the element 25; the second float is ignored.
                floatRef.element = (secondary as s0.d0_2).a(delta - value) + value
            }
            13 -> {
                val inputs = p1 as androidx.compose.ui.input.pointer.s_2
                val offset = (p2 as g1.a).a
                j6.i_2.r(primary as X.g_2, inputs)
                val channel = (secondary as s0.F_2).u
                // When u is null the offset is dropped; otherwise it is wrapped in s0.p_2 and
                // given to the channel's m, after j6.i_2.r has already run.
                if (channel != null) {
                    channel.m(s0.p_2(offset))
                }
            }
            12 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                val shouldRender = (changed and 3) != 2
                val skipBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.N(skipBit, shouldRender)) {
                    val leaf = primary as r0.a
                    // The content is a case-8 ContentLambda capturing secondary and the same leaf,
                    // wrapped under the fixed key 1156688164.
                    r0.k_2.a(leaf, W0.e_2.e(1156688164, ContentLambda(8, secondary as E0.m_2, leaf), composerImpl), composerImpl, 384)
                } else {
                    composerImpl.Q()
                }
            }
            11 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                (p2 as Number).toInt()
                r0.k_2.a(primary as r0.a, secondary as W0.d_2, composer, O0.b_2.z(385))
            }
            10 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                (p2 as Number).toInt()
                (primary as r0.e_2).a(secondary as r0.a, composer, O0.b_2.z(1))
            }
            9 -> {
                val canvas = p1 as h1.s_2
                val layer = p2 as k1.c_2
                val tracker = primary as g0_2
                val layoutNode = tracker.l
                // B and A are assigned before the snapshot observer call, and E records the
                // outcome: false after the call, or true when I() is false and nothing else is
                // touched.
                if (layoutNode.I()) {
                    tracker.B = canvas
                    tracker.A = layer
                    val snapshotObserver = (androidx.compose.ui.node.H_2.a(layoutNode) as x1.s_2).getSnapshotObserver()
                    g0_2.G
                    snapshotObserver.a(tracker, androidx.compose.ui.node.e_2.d, secondary as d0_2)
                    tracker.E = false
                } else {
                    tracker.E = true
                }
            }
            8 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                val shouldRender = (changed and 3) != 2
                val skipBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.N(skipBit, shouldRender)) {
                    // active is read from primary's state f on every invocation and must be a
                    // Boolean, or the cast throws.
                    val value = (primary as androidx.compose.ui.layout.z_2).f.getValue() as Boolean
                    val active: Boolean = value
                    val content = secondary as (Any?, Any?) -> Any?
                    composerImpl.Z(value)
                    // The result of i(active) matters only when active is false, where it chooses
                    // between P and the range handling below, and only while O is false.
                    val changedActive = composerImpl.i(active)
                    if (active) {
                        content.invoke(composerImpl, 0)
                    } else {
                        if (composerImpl.k != 0) {
                            O0.p_2.c("No nodes can be emitted before calling dactivateToEndGroup")
                        }
                        if (!composerImpl.O) {
                            if (!changedActive) {
                                composerImpl.P()
                            } else {
                                // The reader's g and h are captured before the writer calls and
                                // are passed to O0.p_2.a, followed by F.q().
                                val reader = composerImpl.F
                                val groupStart = reader.g
                                val groupEnd = reader.h
                                val writer = composerImpl.L
                                writer.d(false)
                                writer.b.d.i0(P0.i_2.d)
                                O0.p_2.a(groupStart, groupEnd, composerImpl.r)
                                composerImpl.F.q()
                            }
                        }
                    }
                    // When x is set and the reader's i has reached y, y is reset to -1 and x is
                    // cleared before the group is closed.
                    if (composerImpl.x && composerImpl.F.i == composerImpl.y) {
                        composerImpl.y = -1
                        composerImpl.x = false
                    }
                    composerImpl.q(false)
                } else {
                    composerImpl.Q()
                }
            }
            7 -> {
                val virtualId = (p1 as Number).toInt()
                val node = p2 as E1.n_2
                val manager = secondary as androidx.compose.ui.contentcapture.d_2
                // Nothing happens when primary's b.b accepts node.g; otherwise manager.m receives
                // the id and node, and h is given Unit.
                if (!(primary as L0_2).b.b(node.g)) {
                    manager.m(virtualId, node)
                    manager.h.m(Unit)
                }
            }
            6 -> {
                val offset = (p1 as Number).toFloat()
                val velocity = (p2 as Number).toFloat()
                val anchoredUpdateState = (secondary as androidx.compose.material3.internal.h_2).a
                // Offset and velocity go to g and h, and the offset is also kept in primary; case
                // 3 does the same through a different holder type.
                anchoredUpdateState.g.j(offset)
                anchoredUpdateState.h.j(velocity)
                (primary as kotlin.jvm.internal.Ref.FloatRef).element = offset
            }
            5 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                val shouldRender = (changed and 3) != 2
                val skipBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.N(skipBit, shouldRender)) {
                    // The node's modifier combines the r_2.k("border") element with an E0.I_2
                    // built from the color in primary's state and the shape in secondary.
                    val leaf = androidx.compose.ui.layout.r_2.k("border")
                    val color = ((primary as androidx.compose.runtime.MutableState).getValue() as g1.d_2).a
                    val shape = secondary as w0.Y_2
                    val defaultWidth = U0_2.a_2
                    val bordered = androidx.compose.ui.draw.a.c(leaf, E0.I_2(color, shape))
                    val measurePolicy = w0.n_2.d(b1.c_2.a, true)
                    // P and n() are read before a0 is called; case 1 keeps the same order.
                    val compoundKey = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = b1.a.c(composerImpl, bordered)
                    val factory = androidx.compose.ui.node.j_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.k0()
                    }
                    O0.b_2.v(androidx.compose.ui.node.j_2.g, composerImpl, measurePolicy)
                    O0.b_2.v(androidx.compose.ui.node.j_2.f, composerImpl, localMap)
                    val setKeyHash = androidx.compose.ui.node.j_2.j
                    // N1.q runs only when O is true or K() differs from the captured key, so an
                    // unchanged key skips that update.
                    if (composerImpl.O || composerImpl.K() != compoundKey) {
                        N1.q(compoundKey, composerImpl, compoundKey, setKeyHash)
                    }
                    O0.b_2.v(androidx.compose.ui.node.j_2.d, composerImpl, materialized)
                    // An empty group keyed 720285106 is opened and closed with q(false) before
                    // q(true) closes the node.
                    composerImpl.W(720285106)
                    composerImpl.q(false)
                    composerImpl.q(true)
                } else {
                    composerImpl.Q()
                }
            }
            4 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                val shouldRender = (changed and 3) != 2
                val skipBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.N(skipBit, shouldRender)) {
                    S1_2.a((primary as T1_2).i,
                            W0.e_2.e(181426554, androidx.compose.material.v_2(secondary as W0.d_2, 2), composerImpl), composerImpl, 48)
                } else {
                    composerImpl.Q()
                }
            }
            3 -> {
                val offset = (p1 as Number).toFloat()
                val velocity = (p2 as Number).toFloat()
                val anchoredUpdateState = (secondary as androidx.compose.material.k_2).a
                anchoredUpdateState.g.j(offset)
                anchoredUpdateState.h.j(velocity)
                (primary as kotlin.jvm.internal.Ref.FloatRef).element = offset
            }
            2 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                (p2 as Number).toInt()
                y1.e(primary as b1.q_2, secondary as W0.d_2, composer, O0.b_2.z(49))
            }
            1 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                val owner = primary as U1.o_2
                val shouldRender = (changed and 3) != 2
                val skipBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.N(skipBit, shouldRender)) {
                    val semantics = E1.k_2.a(b1.n_2.b, false, U1.d_2.d)
                    val changedOwner = composerImpl.j(owner)
                    var rememberedObject = composerImpl.K()
                    // The U1.e_2 wrapper around owner is rebuilt only when j reports owner as
                    // changed or K returns the O0.j_2.a sentinel.
                    if (changedOwner || rememberedObject === O0.j_2.a) {
                        rememberedObject = U1.e_2(owner, 1)
                        composerImpl.h0(rememberedObject)
                    }
                    // The second argument is 1.0f when owner can calculate its position and 0.0f
                    // otherwise.
                    val alpha = com.bumptech.glide.e_2.d(androidx.compose.ui.layout.r_2.m(semantics, rememberedObject as (Any?) -> Any?),
                            if (owner.getCanCalculatePosition()) 1.0f else 0.0f)
                    // content is read from secondary's state on each pass and runs inside the
                    // node, after every setter and before q(true).
                    val content = (secondary as androidx.compose.runtime.MutableState).getValue() as (Any?, Any?) -> Any?
                    val compoundKey = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = b1.a.c(composerImpl, alpha)
                    val factory = androidx.compose.ui.node.j_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.k0()
                    }
                    O0.b_2.v(androidx.compose.ui.node.j_2.g, composerImpl, U1.g_2.a)
                    O0.b_2.v(androidx.compose.ui.node.j_2.f, composerImpl, localMap)
                    val setKeyHash = androidx.compose.ui.node.j_2.j
                    if (composerImpl.O || composerImpl.K() != compoundKey) {
                        N1.q(compoundKey, composerImpl, compoundKey, setKeyHash)
                    }
                    O0.b_2.v(androidx.compose.ui.node.j_2.d, composerImpl, materialized)
                    content.invoke(composerImpl, 0)
                    composerImpl.q(true)
                } else {
                    composerImpl.Q()
                }
            }
            0 -> {
                val target = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                val floatRef = primary as kotlin.jvm.internal.Ref.FloatRef
                // Only the gap to target is passed to scrollScope.a, and the element advances by
                // what it returns. Going from 40 toward 100 gives a delta of 60; a return of 45
                // leaves 85, so the next call with 100 asks for 15.
                val delta = target - floatRef.element
                val consumed = (secondary as ScrollingLogic).scrollScope.a(delta)
                floatRef.element += consumed
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                val shouldRender = (changed and 3) != 2
                val skipBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                // Same as case 15, except that secondary must be a z0.P_2.
                if (composerImpl.N(skipBit, shouldRender)) {
                    (primary as W0.d_2).h(secondary as z0.P_2, composerImpl, 0)
                } else {
                    composerImpl.Q()
                }
            }
        }
        // Every case except 19 and 16 reaches this line, so they all return Unit.
        return Unit
    }

    /**
     * unusedFlags is ignored, and the arguments are reordered into caseIndex, primary and
     * secondary.
     */
    constructor(primary: Any?, secondary: Any?, unusedFlags: Int, caseIndex: Int) : this(caseIndex, primary, secondary)

    /**
     * The FloatRef becomes primary, which is what cases 0, 3, 6 and 14 cast primary to.
     */
    constructor(secondary: Any?, floatRef: kotlin.jvm.internal.Ref.FloatRef, caseIndex: Int) : this(caseIndex, floatRef, secondary)

    constructor(leaf: r0.a, content: E0.m_2) : this(12, leaf, content)
}
