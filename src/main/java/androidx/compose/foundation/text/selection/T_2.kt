/*
 * Packs many unrelated zero-argument callbacks into one class. Each instance stores a case number
 * and two captured values, and invoke() switches on that number to run one body, casting receiver
 * and capture to the types that body expects. The two secondary constructors fix the case number
 * (9 and 29), so callers pass only the captured objects. Cases return Unit, a MapPosition (case
 * 0), true (case 2) or a view-model factory. The cases share no state beyond the two captured
 * fields, and a case number paired with the wrong argument types fails with a ClassCastException
 * at the first cast.
 */
package androidx.compose.foundation.text.selection

import androidx.compose.foundation.text.Handle
import androidx.compose.material.k_2
import androidx.compose.material.m_2
import androidx.compose.material3.B_2
import androidx.compose.material3.SheetValue
import androidx.compose.material3.e0_2
import androidx.compose.material3.internal.h_2
import androidx.compose.ui.node.E_2
import androidx.compose.ui.node.K_2
import androidx.compose.ui.node.L_2
import androidx.compose.ui.node.LayoutNode.UsageByParent
import androidx.compose.ui.node.M_2
import androidx.compose.ui.node.P_2
import androidx.compose.ui.node.f_2
import androidx.compose.ui.node.g0_2
import androidx.compose.ui.node.n_2
import androidx.compose.ui.node.r0_2
import androidx.compose.ui.node.u0_2
import androidx.compose.ui.node.v0_2
import androidx.constraintlayout.compose.j_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import coroutines.CoroutineLauncher
import factories.FactoryUtils
import kotlin.jvm.functions.Function0 as Provider
import geometry.MapPosition
import handlers.HandlerInput
import handlers.HandlerNode
import kotlin.Lazy
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import modifier.ChainNode
import numbers.Clamping
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment
import nu.veldezo.event_core.feature.contact.ContactBottomSheetFragment
import nu.veldezo.event_core.feature.country_list.CountryListFragment
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragment
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment
import nu.veldezo.event_core.feature.plus.subscribe.TracxPlusSubscribeFragment
import nu.veldezo.event_core.feature.plus.subscribe.learnmore.TracxPlusLearnMoreFragment
import nu.veldezo.event_core.feature.profile.AnonymousProfileFragment
import nu.veldezo.event_core.feature.profile.EventProfileFragment
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment
import nu.veldezo.event_core.feature.profile.ProfileFragment
import nu.veldezo.event_core.feature.profile.qr.ProfileQrBottomSheetFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupLiveTrackingFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupShareProfileFragment
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment
import replay.ReplayController
import replay.ReplayState
import semantics.SemanticsSettings
import state.CoroutineScopeHolder
import steps.StepSequence
import targets.TargetNode
import units.LongValue
import vectors.GrowableArray
import vectors.VectorList

// Shared lambda body; caseIndex selects which behaviour runs.
class T_2(
    @JvmField val caseIndex: Int,
    @JvmField val receiver: Any?,
    @JvmField val capture: Any?
) : kotlin.jvm.internal.Lambda<Any?>(0), Provider<Any?> {

    /**
     * Builds the toggle body (case 9). The parameter order is reversed: layoutState becomes
     * receiver and holder becomes capture.
     */
    constructor(holder: CoroutineScopeHolder, layoutState: j_2) : this(9, layoutState, holder)

    /**
     * Builds the restore body. No branch lists 29, so invoke always falls to the final else
     * branch, which passes replayState to controller.restore.
     */
    constructor(controller: ReplayController, replayState: ReplayState, flag: Boolean) : this(29, controller, replayState)

    /**
     * Runs exactly one branch per call, chosen by caseIndex. Any index not listed, including 29,
     * reaches the final else branch.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val manager = receiver as O_2
                val sizePacked = ((capture as CoroutineScopeHolder).value as LongValue).packedSize
                val dragPosition = manager.g()
                // packed value of an unspecified position
                var center = 9205357640488583168L
                // The result keeps the unspecified value unless every lookup below yields a
                // non-null value and the drag position exists.
                if (dragPosition != null) {
                    val dragPacked = dragPosition.packed
                    val fieldState = manager.d
                    val text = if (fieldState != null) fieldState.delegate.text else null
                    if (text != null && text.b.length != 0) {
                        // With no handle in play the offset stays null and the branch ends with
                        // the unspecified result.
                        val rawOffset: Long? = when (manager.r.value) {
                            null -> null
                            // Cursor and SelectionStart read the upper 32 bits of the packed
                            // range, and SelectionEnd reads the lower 32. For example, (3 shl 32)
                            // or 7 gives 3 for the start and 7 for the end.
                            Handle.Cursor, Handle.SelectionStart -> manager.k().b shr 32
                            Handle.SelectionEnd -> manager.k().b and 0xffffffffL
                        }
                        if (rawOffset != null) {
                            val offset = rawOffset.toInt()
                            val layoutState = manager.d
                            if (layoutState != null) {
                                val proxy = layoutState.layoutResult()
                                if (proxy != null) {
                                    val currentState = manager.d
                                    if (currentState != null) {
                                        val annotated = currentState.delegate.text
                                        if (annotated != null) {
                                            // The mapped offset is clamped into 0..text length, so
                                            // a value past the end still resolves to a real line.
                                            // For example, 12 on a 10-character text becomes 10.
                                            val textOffset = Clamping.clampInt(manager.b.b(offset), 0, annotated.b.length)
                                            // Only the upper half of the converted position is
                                            // used. Those 32 bits hold a float's raw bits, and
                                            // intBitsToFloat restores the float.
                                            val x = java.lang.Float.intBitsToFloat((proxy.toInnerPosition(dragPacked) shr 32).toInt())
                                            val layout = proxy.layout
                                            val paragraph = layout.b
                                            val line = paragraph.d(textOffset)
                                            val lineStart = layout.e(line)
                                            val lineEnd = layout.f(line)
                                            // Taking min and max lets the clamp work whichever
                                            // bound is larger. For example, bounds 120 and 40
                                            // clamp an x of 150 to 120.
                                            val clampedX = Clamping.clampFloat(x, min(lineStart, lineEnd), max(lineStart, lineEnd))
                                            // The line position is accepted when the packed size
                                            // is zero, or when the clamp moved x by no more than
                                            // half the upper 32 bits of that size, read as an
                                            // integer. For example, 40 allows a shift up to 20, so
                                            // 150 clamped to 120 (a shift of 30) keeps the
                                            // unspecified result.
                                            if (LongValue.areEqual(sizePacked, 0L)
                                                || !(abs(x - clampedX) > (sizePacked shr 32).toInt() / 2)
                                            ) {
                                                val top = paragraph.f(line)
                                                // y is the midpoint between the two values
                                                // paragraph.f and paragraph.b give for the line. For
                                                // example, 10 and 30 give 20.
                                                val y = (paragraph.b(line) - top) / 2 + top
                                                // Packs clampedX into the high 32 bits and y into
                                                // the low 32 bits as raw float bits. Masking y stops
                                                // a negative bit pattern from filling the high half
                                                // with ones.
                                                center = (java.lang.Float.floatToRawIntBits(clampedX).toLong() shl 32) or
                                                    (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Every failed lookup above falls through to here with center unchanged.
                return MapPosition(center)
            }
            1 -> {
                // Looks up a float for capture. A NaN result skips the three writes, but
                // k(capture) runs in both paths.
                val draggableState = receiver as m_2
                val owner = draggableState.o as k_2
                val target = draggableState.f().c(capture)
                // When the lookup gives a number, it is written to ownerState.g, ownerState.h is
                // reset to 0 and l(null) is called, all before k records capture.
                if (!target.isNaN()) {
                    val ownerState = owner.a
                    ownerState.g.j(target)
                    ownerState.h.j(0.0f)
                    draggableState.l(null)
                }
                draggableState.k(capture)
                return Unit
            }
            2 -> {
                val sheetState = receiver as e0_2
                // The launch happens only when the check on PartiallyExpanded returns true. The
                // branch returns true either way.
                if (sheetState.b.c.invoke(SheetValue.PartiallyExpanded) as Boolean) {
                    // The launched block is a B_2 built from the sheet state, started through
                    // CoroutineLauncher with the captured value.
                    CoroutineLauncher.launch(capture as Vf.z_2, null, null, B_2(sheetState, null, 5), 3)
                }
                return true
            }
            3 -> {
                // Same steps as case 1, but the owner is cast to h_2 and the float comes from g()
                // instead of f().
                val draggableState = receiver as m_2
                val owner = draggableState.o as h_2
                val target = draggableState.g().c(capture)
                if (!target.isNaN()) {
                    val ownerState = owner.a
                    ownerState.g.j(target)
                    ownerState.h.j(0.0f)
                    draggableState.l(null)
                }
                draggableState.k(capture)
                return Unit
            }
            4 -> {
                // Walks the node chain from the tail toward the head through parent links. It
                // visits nodes whose kind set has bit 8 and applies each one's semantics into the
                // SemanticsSettings held in ref.
                val chain = (receiver as E_2).F
                val ref = capture as Ref.ObjectRef<Any?>
                // When the head's aggregate kind set lacks bit 8, the walk is skipped entirely and
                // ref is left untouched.
                if (((chain.head as ChainNode).aggregateChildKindSet and 8) != 0) {
                    var node: ChainNode? = chain.tail as v0_2
                    while (node != null) {
                        if ((node.kindSet and 8) != 0) {
                            var current: ChainNode? = node
                            var stack: GrowableArray? = null
                            while (current != null) {
                                if (current is u0_2) {
                                    // When O() is true, a fresh SemanticsSettings replaces
                                    // ref.element and is marked as merging, so later nodes write
                                    // into the new object.
                                    if (current.O()) {
                                        val config = SemanticsSettings()
                                        ref.element = config
                                        config.mergingDescendants = true
                                    }
                                    // ref.element must already hold a SemanticsSettings here, from
                                    // this node or an earlier one, or this cast and the one below
                                    // fail.
                                    if (current.z0()) {
                                        (ref.element as SemanticsSettings).clearingDescendants = true
                                    }
                                    current.I(ref.element as SemanticsSettings)
                                } else if ((current.kindSet and 8) != 0 && current is n_2) {
                                    // For a delegating node, its delegates are scanned. A single
                                    // matching delegate is followed directly. With two or more,
                                    // the first and every later match are pushed onto a stack to
                                    // visit afterwards.
                                    var delegate: ChainNode? = current.p
                                    var matches = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 8) != 0) {
                                            matches++
                                            if (matches == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    // The stack is created lazily with room for 16, so
                                                    // chains with at most one match per level never
                                                    // allocate it.
                                                    stack = GrowableArray(arrayOfNulls<ChainNode>(16))
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (matches == 1) {
                                        // continue re-enters the loop with current pointing at the
                                        // single delegate, which skips the stack pop below.
                                        continue
                                    }
                                }
                                // current becomes the result of f_2.f(stack). A null result ends
                                // the inner loop for this chain node.
                                current = f_2.f(stack)
                            }
                        }
                        // Moves toward the head. The walk ends when a node has no parent.
                        node = node.parent
                    }
                }
                return Unit
            }
            5 -> {
                // Fetches an optional callback. When it is null nothing happens; otherwise it
                // receives capture wrapped in a K_2.
                val callback = (receiver as r0_2).a.d()
                if (callback != null) {
                    callback.invoke(K_2(capture as L_2))
                }
                return Unit
            }
            6 -> {
                // Works in stages over the same children. It saves and resets bookkeeping, clears
                // a flag, runs capture's D0().c() with lookahead flags set around it, then
                // compares the saved and new values.
                val passDelegate = receiver as P_2
                val layoutDelegate = passDelegate.f
                // layoutDelegate.h is zeroed before any child is touched.
                layoutDelegate.h = 0
                val children = layoutDelegate.a.y()
                val content = children.content
                val count = children.size
                var index = 0
                while (index < count) {
                    val child = (content[index] as E_2).G.q!!
                    // Each child's old i moves into h and i is set to Int.MAX_VALUE. A child still
                    // holding MAX_VALUE afterwards is one whose i was not reassigned during
                    // D0().c().
                    child.h = child.i
                    child.i = Int.MAX_VALUE
                    // InLayoutBlock is downgraded to NotUsed, so it holds that value again only if
                    // something sets it during the body.
                    if (child.j == UsageByParent.InLayoutBlock) {
                        child.j = UsageByParent.NotUsed
                    }
                    index++
                }
                val layoutNode = layoutDelegate.a
                val secondChildren = layoutDelegate.a.y()
                val secondContent = secondChildren.content
                val secondCount = secondChildren.size
                var secondIndex = 0
                while (secondIndex < secondCount) {
                    val child = (secondContent[secondIndex] as E_2).G.q!!
                    child.r.d = false
                    secondIndex++
                }
                // When lookahead is non-null, its h flag is copied onto each child's lookahead
                // before the body and cleared afterwards, so the flag holds only while D0().c()
                // runs.
                val lookahead = passDelegate.e().M
                if (lookahead != null) {
                    val placing = lookahead.h
                    val list = layoutNode.o()
                    val listSize = list.size
                    var listIndex = 0
                    while (listIndex < listSize) {
                        val childLookahead = (((list as VectorList).get(listIndex) as E_2).F.innerNode as g0_2).S0()
                        if (childLookahead != null) {
                            childLookahead.h = placing
                        }
                        listIndex++
                    }
                }
                (capture as M_2).D0().c()
                // M is read again here, so the clearing pass depends on whether lookahead exists
                // after the body, not before it.
                if (passDelegate.e().M != null) {
                    val list = layoutNode.o()
                    val listSize = list.size
                    var listIndex = 0
                    while (listIndex < listSize) {
                        val childLookahead = (((list as VectorList).get(listIndex) as E_2).F.innerNode as g0_2).S0()
                        if (childLookahead != null) {
                            childLookahead.h = false
                        }
                        listIndex++
                    }
                }
                val thirdChildren = layoutNode.y()
                val thirdContent = thirdChildren.content
                val thirdCount = thirdChildren.size
                var thirdIndex = 0
                while (thirdIndex < thirdCount) {
                    val child = (thirdContent[thirdIndex] as E_2).G.q!!
                    val previous = child.h
                    val next = child.i
                    // o0(true) is called only for a child whose i is still Int.MAX_VALUE and
                    // differs from h. For example, h 2 with i MAX_VALUE triggers it, while both
                    // MAX_VALUE does not.
                    if (previous != next && next == Int.MAX_VALUE) {
                        child.o0(true)
                    }
                    thirdIndex++
                }
                val fourthChildren = layoutNode.y()
                val fourthContent = fourthChildren.content
                val fourthCount = fourthChildren.size
                var fourthIndex = 0
                while (fourthIndex < fourthCount) {
                    val child = (fourthContent[fourthIndex] as E_2).G.q!!
                    val lines = child.r
                    // Each child's r.e is copied from r.d, which the second pass set to false
                    // before the body ran.
                    lines.e = lines.d
                    fourthIndex++
                }
                return Unit
            }
            7 -> {
                val sequence = receiver as StepSequence
                // After advancing, capture is invoked only when items holds null at the new index.
                // For example, index 2 becomes 3 and slot 3 is checked.
                sequence.currentIndex.setInt(sequence.currentIndex.getInt() + 1)
                if (sequence.items.get(sequence.currentIndex.getInt()) == null) {
                    (capture as Provider<Any?>).invoke()
                }
                return Unit
            }
            8 -> {
                // Prefers the factory of the lazily obtained owner when it implements
                // HasDefaultViewModelProviderFactory; otherwise it falls back to the fragment's
                // own default. Reading value forces the Lazy to initialise.
                return (((capture as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as CircuitBreakerDialogFragment).defaultViewModelProviderFactory)
            }
            9 -> {
                val holder = capture as CoroutineScopeHolder
                // holder.value must hold a Boolean or the cast fails. After flipping it, d on the
                // captured j_2 is set to true.
                holder.value = !(holder.value as Boolean)
                (receiver as j_2).d = true
                return Unit
            }
            10 -> {
                // Same fallback rule as case 8, with TracxPlusSubscribeFragment as the fallback.
                return (((capture as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as TracxPlusSubscribeFragment).defaultViewModelProviderFactory)
            }
            11 -> {
                // Same fallback rule as case 8, with ContactBottomSheetFragment as the fallback.
                return (((capture as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as ContactBottomSheetFragment).defaultViewModelProviderFactory)
            }
            12 -> {
                // Same fallback rule as case 8, with TracxPlusLearnMoreFragment as the fallback.
                return (((capture as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as TracxPlusLearnMoreFragment).defaultViewModelProviderFactory)
            }
            13 -> {
                // Same fallback rule as case 8, with CountryListFragment as the fallback.
                return (((capture as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as CountryListFragment).defaultViewModelProviderFactory)
            }
            14 -> {
                // Same fallback rule as case 8, with AnonymousProfileFragment as the fallback.
                return (((capture as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as AnonymousProfileFragment).defaultViewModelProviderFactory)
            }
            15 -> {
                // Same fallback rule as case 8, with EventProfileFragment as the fallback.
                return (((capture as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as EventProfileFragment).defaultViewModelProviderFactory)
            }
            16 -> {
                // Same fallback rule as case 8, with GlobalProfileFragment as the fallback.
                return (((capture as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as GlobalProfileFragment).defaultViewModelProviderFactory)
            }
            17 -> {
                // Same fallback rule as case 8, with ProfileFragment as the fallback.
                return (((capture as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as ProfileFragment).defaultViewModelProviderFactory)
            }
            // Passes capture to the node's handler, discards its result and returns Unit.
            18 -> {
                (receiver as HandlerNode).handler.invoke(capture as HandlerInput)
                return Unit
            }
            // Stores the target's current value into the shared Ref, so any holder of the same Ref
            // sees it after invoke returns.
            19 -> {
                (receiver as Ref.ObjectRef<Any?>).element = (capture as TargetNode).currentValue()
                return Unit
            }
            20 -> {
                // Same fallback rule as case 8, with EmailValidationFragment as the fallback.
                return (((capture as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as EmailValidationFragment).defaultViewModelProviderFactory)
            }
            21 -> {
                // Same fallback rule as case 8, with ProfileQrBottomSheetFragment as the fallback.
                return (((capture as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as ProfileQrBottomSheetFragment).defaultViewModelProviderFactory)
            }
            22 -> {
                // Same fallback rule as case 8, with EventDetailBottomSheetFragment as the
                // fallback.
                return (((capture as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as EventDetailBottomSheetFragment).defaultViewModelProviderFactory)
            }
            23 -> {
                // Same fallback rule as case 8, with EventsFilterMapFragment as the fallback.
                return (((capture as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as EventsFilterMapFragment).defaultViewModelProviderFactory)
            }
            24 -> {
                // Unlike the fallback cases, this branch always builds a factory from the activity
                // and the lazily obtained ReplayState's delegate factory. requireActivity throws
                // when the fragment is not attached to an activity.
                val activity = (receiver as ProfileSetupFragment).requireActivity()
                return FactoryUtils.createFactory(activity, ((capture as Lazy<*>).value as ReplayState).delegateFactory)
            }
            25 -> {
                // Same construction as case 24, with the activity of
                // ProfileSetupLiveTrackingFragment.
                val activity = (receiver as ProfileSetupLiveTrackingFragment).requireActivity()
                return FactoryUtils.createFactory(activity, ((capture as Lazy<*>).value as ReplayState).delegateFactory)
            }
            26 -> {
                // Same fallback rule as case 8, with ProfileSetupShareProfileFragment as the
                // fallback.
                return (((capture as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as ProfileSetupShareProfileFragment).defaultViewModelProviderFactory)
            }
            27 -> {
                // Same fallback rule as case 8, with EventFilterBottomSheetFragment as the
                // fallback.
                return (((capture as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as EventFilterBottomSheetFragment).defaultViewModelProviderFactory)
            }
            28 -> {
                // Same fallback rule as case 8, with ProfileStartNumberBottomSheetFragment as the
                // fallback.
                return (((capture as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as ProfileStartNumberBottomSheetFragment).defaultViewModelProviderFactory)
            }
            else -> {
                (receiver as ReplayController).restore(capture as ReplayState)
                // The default branch returns Unit after restore, like the other side-effect cases.
                return Unit
            }
        }
    }
}
