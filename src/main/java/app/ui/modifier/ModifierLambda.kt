/*
 * Builds a Compose Modifier from captured arguments when invoked with a Modifier, the current
 * Composer and an int, choosing selectable, text-field scrolling or clickable behavior by kind.
 * The selectable and clickable branches read LocalIndication and remember a
 * MutableInteractionSource only when the indication is not an IndicationNodeFactory. The scroll
 * branch remembers, in order, a delta consumer, a state holding its latest copy, a
 * ScrollableState, and a wrapper that reports scroll limits from the TextFieldScrollerPosition.
 * All branches work directly on the Composer's slots, so the remembered values must be read and
 * written in the same order on every composition.
 */
package app.ui.modifier

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.LayoutDirection

/**
 * Invoked like a composable lambda: p2 is the Composer, p3 is not read, and the result is built
 * starting from the Modifier companion.
 */
class ModifierLambda : (Modifier, Composer, Int) -> Modifier {

    // 0: selectable, 1: scrollable text field, else: clickable
    private val kind: Int
    /**
     * Holds a Role? for kind 0, the TextFieldScrollerPosition for kind 1 and a click label String?
     * for the clickable branch.
     */
    private val callback: Any?
    private val enabled: Boolean
    /**
     * Holds the onClick lambda for the selectable and clickable branches, and the optional
     * MutableInteractionSource for kind 1.
     */
    private val value: Any?

    constructor(
        scrollerPosition: TextFieldScrollerPosition,
        enabled: Boolean,
        interactionSource: MutableInteractionSource?,
    ) {
        kind = 1
        callback = scrollerPosition
        this.enabled = enabled
        value = interactionSource
    }

    /**
     * The caller chooses the kind. invoke casts callback and value without checks, so the
     * arguments must match the branch that kind selects; otherwise composition throws a
     * ClassCastException.
     */
    constructor(enabled: Boolean, callback: Any?, value: () -> Unit, kind: Int) {
        this.kind = kind
        this.enabled = enabled
        this.callback = callback
        this.value = value
    }

    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Modifier, p2: Composer, p3: Int): Modifier = when (kind) {
        0 -> {
            // Each branch runs inside its own replaceable group, opened at its start and closed
            // just before the result is returned, so the slots it remembers stay grouped across
            // recompositions.
            p2.startReplaceableGroup(-2124609672)
            val indication = p2.consume(LocalIndication)
            val interactionSource: MutableInteractionSource?
            if (indication is IndicationNodeFactory) {
                p2.startReplaceableGroup(-1412174474)
                p2.endReplaceableGroup()
                interactionSource = null
            } else {
                p2.startReplaceableGroup(-1412041856)
                var remembered = p2.rememberedValue()
                // Composer.Empty marks a slot not yet written, so the MutableInteractionSource is
                // created on the first composition and the same instance is read back afterwards.
                if (remembered === Composer.Empty) {
                    remembered = MutableInteractionSource()
                    p2.updateRememberedValue(remembered)
                }
                interactionSource = remembered as MutableInteractionSource
                p2.endReplaceableGroup()
            }
            // The arguments are positional: the enabled field fills selectable's selected
            // parameter, enabled is fixed to true, and callback supplies the role.
            val result = Modifier.selectable(
                enabled,
                interactionSource,
                indication,
                true,
                callback as Role?,
                value as () -> Unit,
            )
            p2.endReplaceableGroup()
            result
        }

        1 -> {
            val scrollerPosition = callback as TextFieldScrollerPosition
            p2.startReplaceableGroup(805428266)
            val isRtl = p2.consume(LocalLayoutDirection) == LayoutDirection.Rtl
            // Reversal is on for vertical fields and for horizontal fields in left-to-right
            // layouts; only a horizontal field under RTL keeps the natural direction.
            val reverseDirection = scrollerPosition.orientation == Orientation.Vertical || !isRtl
            // changed compares against the value stored at the last composition, so a new
            // TextFieldScrollerPosition instance rebuilds the consumer that captured the old one.
            val positionChanged = p2.changed(scrollerPosition)
            var rememberedConsumer = p2.rememberedValue()
            if (positionChanged || rememberedConsumer === Composer.Empty) {
                // Clamps the offset to [0, maximum] and returns only what was applied: offset 10,
                // maximum 30 and delta 25 give offset 30 and return 20, leaving 5 unconsumed.
                rememberedConsumer = { delta: Float ->
                    val newOffset = (scrollerPosition.offset + delta).coerceIn(0f, scrollerPosition.maximum)
                    val consumed = newOffset - scrollerPosition.offset
                    scrollerPosition.offset = newOffset
                    consumed
                }
                p2.updateRememberedValue(rememberedConsumer)
            }
            val consumeDelta = rememberedConsumer as (Float) -> Float
            // Keeps the latest delta consumer in a state, like rememberUpdatedState
            var rememberedLatest = p2.rememberedValue()
            if (rememberedLatest === Composer.Empty) {
                rememberedLatest = mutableStateOf(consumeDelta)
                p2.updateRememberedValue(rememberedLatest)
            }
            // apply writes this composition's consumer into the state every time, so the
            // ScrollableState created once below always calls the newest lambda.
            val latestConsumer = (rememberedLatest as MutableState<(Float) -> Float>).apply {
                this.value = consumeDelta
            }
            var rememberedState = p2.rememberedValue()
            if (rememberedState === Composer.Empty) {
                // Created only on the first composition; it reads the consumer through
                // latestConsumer at each scroll.
                rememberedState = ScrollableState { delta -> latestConsumer.value.invoke(delta) }
                p2.updateRememberedValue(rememberedState)
            }
            val scrollableState = rememberedState as ScrollableState
            // or evaluates both sides, so both changed calls run on every composition and the slot
            // order stays the same, where a short-circuiting || could skip one.
            val stateChanged = p2.changed(scrollableState) or p2.changed(scrollerPosition)
            var rememberedWrapper = p2.rememberedValue()
            if (stateChanged || rememberedWrapper === Composer.Empty) {
                // Delegates scrolling to scrollableState but takes the scroll limits from the
                // position: at offset 0 it cannot scroll backward, and at an offset equal to
                // maximum it cannot scroll forward.
                rememberedWrapper = object : ScrollableState by scrollableState {
                    override val canScrollForward: Boolean
                        get() = scrollerPosition.offset < scrollerPosition.maximum

                    override val canScrollBackward: Boolean
                        get() = scrollerPosition.offset > 0f
                }
                p2.updateRememberedValue(rememberedWrapper)
            }
            val wrappedState = rememberedWrapper as ScrollableState
            val orientation = scrollerPosition.orientation
            // A maximum of 0 leaves nothing to scroll, so scrolling is disabled even when enabled
            // is true.
            val scrollEnabled = enabled && scrollerPosition.maximum != 0f
            val interactionSource = value as MutableInteractionSource?
            val result = Modifier.scrollable(
                wrappedState,
                orientation,
                scrollEnabled,
                reverseDirection,
                interactionSource = interactionSource,
            )
            p2.endReplaceableGroup()
            result
        }

        else -> {
            // Same indication handling as the selectable branch, under different group keys.
            p2.startReplaceableGroup(-756081143)
            val indication = p2.consume(LocalIndication)
            val interactionSource: MutableInteractionSource?
            if (indication is IndicationNodeFactory) {
                p2.startReplaceableGroup(617653824)
                p2.endReplaceableGroup()
                interactionSource = null
            } else {
                p2.startReplaceableGroup(617786442)
                var remembered = p2.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = MutableInteractionSource()
                    p2.updateRememberedValue(remembered)
                }
                interactionSource = remembered as MutableInteractionSource
                p2.endReplaceableGroup()
            }
            // The arguments are positional: callback is the click label, the role is null, and
            // value is the onClick lambda.
            val result = Modifier.clickable(
                interactionSource,
                indication,
                enabled,
                callback as String?,
                null,
                value as () -> Unit,
            )
            p2.endReplaceableGroup()
            result
        }
    }
}
