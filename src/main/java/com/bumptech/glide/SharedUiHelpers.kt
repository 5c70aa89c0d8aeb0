/*
 * Collects assorted helpers around an abstract base whose instance side has client-building hooks
 * and lifecycle methods for subclasses to override, while the companion holds static utilities.
 * These utilities cover starting the GPS service, checking operation argument counts, and
 * converting or comparing values of the n_2 family (toJavaObject and toJavaMap recurse into each
 * other, and incrementRuntimeCounter relies on toInt32). Further helpers build coroutine channels
 * and Coil error results, handle mouse and touch text-selection gestures, inflate a view-binding
 * input field, and map sports to unit strings. The Compose parts include a showcase overlay, where
 * ShowcaseOverlay drives ShowcaseTargetContent and ShowcaseText reports its layout back so the
 * outer spotlight circle can size itself.
 */
package com.bumptech.glide

import Ab.CartesianValueFormatter
import app.chart.SyncCoordinator
import Bg.EventFilterState
import app.repository.ParticipantRepository
import E0.TextDragObserver
import bindings.ViewBindingProperty
import F1.ClicksCounter
import Fg.ValueChangedListener
import K8.ApiClient
import K8.ConnectionCallbacks
import K8.ConnectionFailedListener
import L8.ConnectionListener
import P5.MouseSelectionObserver
import Ug.InputFieldBinding
import Vh.RaceReplayGraphContent
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.O_2
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastAll
import androidx.compose.ui.util.fastForEach
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.tasks.ShowcaseState
import app.tasks.ShowcaseTarget
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.NullRequestDataException
import coil3.size.Dimension
import coil3.size.Size
import com.google.android.gms.internal.measurement.l_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.internal.measurement.r_2
import com.google.android.gms.internal.measurement.zzbk
import conversion.StringConverter
import app.prefs.AppPreferences
import g.RouteData
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBufferedChannel
import kotlinx.coroutines.delay
import n1.CacheManager
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.EventFilterPreset
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.data.model.UnitSpeed
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayLineGraphOptions
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import app.filter.InputFieldHolder
import s0.DragGestures
import timber.log.Timber
import yb.MeasuringContext
import zb.AxisPosition
import java.util.ArrayList
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max

/**
 * Subclasses must implement applyWindowFlags, and must override buildClient if clients are ever
 * built through either client method, because the base version throws.
 */
abstract class SharedUiHelpers {
    /**
     * Adapts the two separate callback types into the ConnectionListener form and delegates to
     * buildClient. The casts are nullable, so a null callback passes through as null, but a
     * non-null callback that does not implement ConnectionListener throws ClassCastException here,
     * before buildClient runs.
     */
    open fun buildClientFromAdapters(
        context: Context?,
        looper: Looper?,
        e: ParticipantRepository?,
        o: Any?,
        i: ConnectionCallbacks?,
        j: ConnectionFailedListener?
    ): ApiClient {
        return buildClient(context, looper, e, o, i as ConnectionListener?, j as ConnectionListener?)
    }

    open fun buildClient(
        context: Context?,
        looper: Looper?,
        e: ParticipantRepository?,
        o: Any?,
        q: ConnectionListener?,
        q2: ConnectionListener?
    ): ApiClient {
        // The base class cannot build a client itself, so every path through
        // buildClientFromAdapters ends here unless a subclass overrides buildClient.
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    /**
     * Empty hook, so a subclass only overrides the lifecycle points it needs.
     */
    open fun onSetup() {}

    open fun onConfigure(
        context: Context?,
        params: ItemQueueProcessor?,
        g: TrackingUiState?
    ) {
    }

    /**
     * Takes both RouteData values along with the window, its decor view and the current expandable
     * and immersive flags, so an implementation can decide the flags from the full current state
     * in a single call.
     */
    abstract fun applyWindowFlags(
        displayFeature: RouteData?,
        fold: RouteData?,
        window: Window?,
        decor: View?,
        currentLayoutIsExpandable: Boolean,
        currentImmersive: Boolean
    )

    open fun onWindowAttached(window: Window?) {}

    open fun onPause() {}

    companion object {
        const val DEFAULT_MODE = 0

        @JvmField
        var sharedCacheManager: CacheManager? = null

        const val FLAG_ACTIVE = 0

        const val FLAG_LOCKED = 0

        const val FLAG_EXPANDED = 0

        @JvmField
        val sharedLock: StringConverter = StringConverter()

        /**
         * Returns true only when every pointer change in the event comes from a mouse. Because
         * fastAll holds on an empty list, an event with no changes also counts as a mouse event.
         */
        @JvmStatic
        fun isMouseEvent(event: PointerEvent): Boolean {
            return event.changes.fastAll { it.type == PointerType.Mouse }
        }

        @JvmStatic
        fun startGpsTrackingIfForeground(context: Context) {
            // getMyMemoryState fills in the passed RunningAppProcessInfo for the calling process,
            // so the importance check below applies to this app only.
            val appProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(appProcessInfo)
            val importance: Int = appProcessInfo.importance
            // Only start while the app is in the foreground (IMPORTANCE_FOREGROUND)
            if (importance != 100) {
                return
            }
            Timber.d("GpsTrackingService is starting")
            val intent = Intent(context, GpsTrackingService::class.java)
            // From API 26 on, a background start must go through startForegroundService, and the
            // started service then has to call startForeground promptly or the system stops it.
            // Older versions use a plain startService.
            if (Build.VERSION.SDK_INT >= 26) {
                ContextCompat.startForegroundService(context, intent)
            } else {
                context.startService(intent)
            }
        }

        @JvmStatic
        fun requireExactArgCount(name: String, count: Int, operations: List<*>) {
            if (operations.size != count) {
                throw IllegalArgumentException(name + " operation requires " + count + " parameters found " + operations.size)
            }
        }

        @JvmStatic
        fun requireMinArgCount(name: String, count: Int, operations: List<*>) {
            if (operations.size < count) {
                throw IllegalArgumentException(name + " operation requires at least " + count + " parameters found " + operations.size)
            }
        }

        @JvmStatic
        fun requireMaxArgCount(count: Int, name: String, operations: ArrayList<*>) {
            if (operations.size > count) {
                throw IllegalArgumentException(name + " operation requires at most " + count + " parameters found " + operations.size)
            }
        }

        @JvmStatic
        fun isWholeNonNegativeNumber(n: n_2?): Boolean {
            if (n == null) {
                return false
            }
            val number: Double = n.d()
            return !number.isNaN() && number >= 0.0 && number.equals(floor(number))
        }

        /**
         * A null or empty id throws the "Unsupported" error, and a non-numeric id makes parseInt
         * throw NumberFormatException first. A number for which zzbk.zza gives null also ends in
         * the "Unsupported" exception.
         */
        @JvmStatic
        fun parseCommandId(commandId: String?): zzbk {
            var parsed: zzbk? = null
            if (commandId != null && commandId.isNotEmpty()) {
                parsed = zzbk.zza(Integer.parseInt(commandId))
            }
            if (parsed == null) {
                throw IllegalArgumentException("Unsupported commandId $commandId")
            }
            return parsed
        }

        @JvmStatic
        fun isEqualValue(n: n_2, m: n_2): Boolean {
            if (n.javaClass != m.javaClass) {
                return false
            }
            // Any two r_2 values, or any two l_2 values, count as equal, since only the class is
            // compared.
            if (n is r_2 || n is l_2) {
                return true
            }
            if (n is com.google.android.gms.internal.measurement.g_2) {
                // NaN on either side makes the result false, even when both sides are NaN, so NaN
                // is never equal to itself here.
                if (!n.d().isNaN() && !m.d().isNaN()) {
                    return n.d().equals(m.d())
                }
                return false
            }
            if (n is q_2) {
                // Kotlin == on the results of b() compares them structurally, not by reference.
                return n.b() == m.b()
            }
            if (n is com.google.android.gms.internal.measurement.e_2) {
                return n.a() == m.a()
            }
            // All remaining classes are equal only when both references point to the same object.
            return n === m
        }

        @JvmStatic
        fun toInt32(d: Double): Int {
            if (d.isNaN() || d.isInfinite() || d == 0.0) {
                return 0
            }
            // Wraps the truncated value modulo 2^32
            return ((if (d > 0.0) 1 else -1) * floor(abs(d)) % 4.294967296E9).toLong().toInt()
        }

        @JvmStatic
        fun truncateDouble(n: Double): Double {
            if (n.isNaN()) {
                return 0.0
            }
            if (n.isInfinite()) {
                return n
            }
            // -0.0 == 0.0 is true, so a negative zero is returned as is and keeps its sign.
            if (n == 0.0) {
                return n
            }
            val p: Int = if (n > 0.0) 1 else -1
            return p.toDouble() * floor(abs(n))
        }

        @JvmStatic
        fun toJavaObject(n: n_2): Any? {
            if (n_2.H3 == n) {
                return null
            }
            if (n_2.G3 == n) {
                return ""
            }
            if (n is com.google.android.gms.internal.measurement.k_2) {
                return toJavaMap(n)
            }
            if (n is com.google.android.gms.internal.measurement.d_2) {
                val list = ArrayList<Any>()
                var index = 0
                // Walks indices 0 until A(), converting each element with B(index). Elements that
                // convert to null are left out, so the list can be shorter than A() and later
                // indices shift down.
                while (index < n.A()) {
                    if (index >= n.A()) {
                        throw NoSuchElementException("Out of bounds index: $index")
                    }
                    val next = index + 1
                    val value = toJavaObject(n.B(index))
                    if (value != null) {
                        list.add(value)
                    }
                    index = next
                }
                return list
            }
            if (!n.d().isNaN()) {
                return n.d()
            }
            return n.b()
        }

        @JvmStatic
        fun toJavaMap(k: com.google.android.gms.internal.measurement.k_2): HashMap<String, Any> {
            val result: HashMap<String, Any> = HashMap()
            // Keys are copied into a new list before iterating, so the recursive conversion is not
            // walking the live key set of k.a.
            val keys: ArrayList<String> = ArrayList(k.a.keys)
            for (key in keys) {
                val value: Any? = toJavaObject(k.f(key))
                // Entries whose value converts to null are left out, so the map can have fewer
                // keys than k.a.
                if (value != null) {
                    result[key] = value
                }
            }
            return result
        }

        @JvmStatic
        fun incrementRuntimeCounter(u: ViewBindingProperty) {
            val c: Int = toInt32(u.getValue("runtime.counter").d() + 1.0)
            if (c > 1000000) {
                throw IllegalStateException("Instructions allowed exceeded")
            }
            u.setValue("runtime.counter", com.google.android.gms.internal.measurement.g_2(c.toDouble()))
        }

        @JvmStatic
        @Composable
        fun ActionButton(modifier: Modifier, onClick: () -> Unit) {
            Row(
                modifier = modifier
                    .border(1.dp, Color.White, RoundedCornerShape(5))
                    .height(40.dp)
                    .clickable { onClick() },
                horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = IconSupport.buttonIcon(),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 8.dp),
                    tint = Color.White
                )
                Text(
                    text = stringResource(2132017679),
                    color = Color.White,
                    style = MaterialTheme.typography.d.copy(fontWeight = FontWeight.SemiBold)
                )
                // The square end box matches the 40dp row height, and only its right corners are
                // rounded, so it fits the end of the bordered row.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .background(
                            MaterialTheme.colors.e(),
                            RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp)
                        )
                        .padding(horizontal = 2.dp)
                ) {
                    Image(
                        painter = painterResource(2131231763),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }

        @JvmStatic
        fun createChannel(
            capacity: Int = 0,
            onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
        ): BufferedChannel<Any?> {
            when (capacity) {
                -2 -> {
                    if (onBufferOverflow == BufferOverflow.SUSPEND) {
                        return BufferedChannel(Channel.CHANNEL_DEFAULT_CAPACITY)
                    }
                    return ConflatedBufferedChannel(1, onBufferOverflow)
                }

                -1 -> {
                    // As the message says, this is the conflated case, and only the default
                    // SUSPEND policy is accepted. The channel it builds keeps one slot and always
                    // drops the oldest element.
                    if (onBufferOverflow != BufferOverflow.SUSPEND) {
                        throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    }
                    return ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST)
                }

                0 -> {
                    // A zero-capacity channel cannot drop elements, so any non-suspending policy
                    // switches to a one-slot conflated channel.
                    if (onBufferOverflow == BufferOverflow.SUSPEND) {
                        return BufferedChannel(0)
                    }
                    return ConflatedBufferedChannel(1, onBufferOverflow)
                }

                // The unbounded channel ignores onBufferOverflow entirely.
                Int.MAX_VALUE -> return BufferedChannel(Int.MAX_VALUE)

                else -> {
                    // Any other capacity gives a plain buffer when the policy is SUSPEND.
                    // Otherwise it gives a conflated channel of that size that applies the given
                    // drop policy once the buffer is full.
                    if (onBufferOverflow == BufferOverflow.SUSPEND) {
                        return BufferedChannel(capacity)
                    }
                    return ConflatedBufferedChannel(capacity, onBufferOverflow)
                }
            }
        }

        @JvmStatic
        fun createErrorResult(request: ImageRequest, throwable: Throwable): ErrorResult {
            // Requests without data prefer the fallback image before the error image
            val image = if (throwable is NullRequestDataException) {
                request.fallbackFactory(request)
                    ?: request.defaults.fallbackFactory(request)
                    ?: request.errorFactory(request)
                    ?: request.defaults.errorFactory(request)
            } else {
                request.errorFactory(request) ?: request.defaults.errorFactory(request)
            }
            return ErrorResult(image, request, throwable)
        }

        @JvmStatic
        @Composable
        fun RaceReplayGraph(
            modelProducer: SyncCoordinator,
            participantsData: List<Any?>,
            selectedLineGraphOption: RaceReplayLineGraphOptions,
            lapMarkerValue: Double?,
            athletesParticipantData: List<Any?>,
            updateLineGraphSelectedOption: (Any?) -> Unit,
            onMarkerIndexUpdate: (Any?) -> Unit
        ) {
            Card(
                shape = RoundedCornerShape(12),
                backgroundColor = Color(0xFF253858)
            ) {
                // The arguments are passed in a different order from this function's own
                // parameters, so they must be kept aligned with RaceReplayGraphContent's parameter
                // list whenever either signature changes.
                RaceReplayGraphContent(
                    participantsData,
                    updateLineGraphSelectedOption,
                    modelProducer,
                    selectedLineGraphOption,
                    lapMarkerValue,
                    onMarkerIndexUpdate,
                    athletesParticipantData
                )
            }
        }

        @JvmStatic
        fun createSemanticsNode(layoutNode: LayoutNode, mergingEnabled: Boolean): SemanticsNode {
            val outerSemantics = layoutNode.nodes.head(Nodes.Semantics)!!
            return SemanticsNode(
                outerSemantics.node,
                mergingEnabled,
                layoutNode,
                layoutNode.collapsedSemantics ?: SemanticsConfiguration()
            )
        }

        @JvmStatic
        @Composable
        fun ShowcaseText(
            target: ShowcaseTarget,
            targetRect: Rect,
            targetRadius: Float,
            onTextPositioned: (LayoutCoordinates) -> Unit
        ) {
            // Keyed on target, so switching to a new target resets the offset to 0 until the next
            // layout pass positions the text again.
            val textOffsetY = remember(target) { mutableFloatStateOf(0f) }
            val density = LocalDensity.current
            // The caller receives the coordinates first. The offset then moves the box below the
            // cut-out circle: a target whose rect bottom is 300 with a radius of 90 puts the text
            // top at 390 pixels, converted to dp for the offset.
            Box(
                modifier = Modifier
                    .offset(y = with(density) { textOffsetY.floatValue.toDp() })
                    .onGloballyPositioned { coordinates ->
                        onTextPositioned(coordinates)
                        textOffsetY.floatValue = targetRect.bottom + targetRadius
                    }
                    .padding(16.dp)
            ) {
            }
        }

        @JvmStatic
        @Composable
        fun ShowcaseTargetContent(
            target: ShowcaseTarget,
            dismissOnClick: Boolean,
            onTargetDismissed: () -> Unit
        ) {
            val coordinates = target.coordinates
            val targetRect = coordinates.boundsInRoot()
            val dismissRequested = remember(target) { mutableStateOf(false) }
            // Uses the larger side of the target. For example, a target 100 by 60 pixels gives
            // maxDimension 100 and a cut-out radius of 50 + 40 = 90.
            val maxDimension = max(abs(coordinates.size.width), abs(coordinates.size.height))
            val targetRadius = maxDimension / 2f + 40f
            // Each pulse runs from 0 to 1 over 2000 ms and then restarts at 0.
            val pulseSpec = infiniteRepeatable(
                animation = tween(durationMillis = 2000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            )
            val outerOffset = remember(target) { mutableStateOf(Offset(0f, 0f)) }
            val outerRadius = remember(target) { mutableFloatStateOf(0f) }
            // Remembered without a target key, so it keeps its value across targets. It starts at
            // 0.6 the first time and ends at 0 after a dismissal, and the effect below brings it
            // back to 1 for each new target.
            val outerAlpha = remember { Animatable(0.6f) }
            val overlayAlpha = remember(target) { Animatable(0f) }
            val pulses = remember(target) { listOf(Animatable(0f), Animatable(0f)) }

            LaunchedEffect(target) {
                outerAlpha.animateTo(1f)
            }
            LaunchedEffect(target) {
                overlayAlpha.animateTo(1f)
            }
            // animateTo suspends, so the overlay fades fully, then the outer circle fades, and
            // only after both does onTargetDismissed run. Resetting the flag is not needed,
            // because a new target gets a fresh flag state.
            LaunchedEffect(dismissRequested.value) {
                if (dismissRequested.value) {
                    overlayAlpha.animateTo(0f)
                    outerAlpha.animateTo(0f)
                    onTargetDismissed()
                }
            }
            // The second pulse waits 1000 ms, half of the 2000 ms cycle, so the two rings stay
            // half a cycle apart.
            pulses.forEachIndexed { index, pulse ->
                LaunchedEffect(pulse) {
                    delay(index * 1000L)
                    pulse.animateTo(1f, pulseSpec)
                }
            }
            // Reading the animated values during composition makes each animation frame recompose,
            // so the Canvas sees current pulse values.
            val pulseValues = pulses.map { it.value }

            Box(modifier = Modifier.alpha(overlayAlpha.value)) {
                // Taps are checked against the target bounds in root coordinates, so only a tap
                // inside the highlighted element dismisses it, unless dismissOnClick also makes
                // any click dismiss.
                var canvasModifier = Modifier
                    .fillMaxSize()
                    .pointerInput(target) {
                        detectTapGestures { tapOffset ->
                            if (targetRect.contains(tapOffset)) {
                                dismissRequested.value = true
                            }
                        }
                    }
                if (dismissOnClick) {
                    canvasModifier = canvasModifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        dismissRequested.value = true
                    }
                }
                // The slightly reduced alpha forces an offscreen layer so BlendMode.Clear cuts through the overlay
                Canvas(modifier = canvasModifier.graphicsLayer(alpha = 0.99f)) {
                    // The outer circle has radius 0 until ShowcaseText reports its bounds, so at
                    // first only the pulses and the cut-out are drawn.
                    drawCircle(
                        color = Color.Black,
                        radius = outerRadius.floatValue,
                        center = outerOffset.value,
                        alpha = outerAlpha.value
                    )
                    // Each ring grows while it fades. With maxDimension 100, a pulse at 0.5 draws
                    // a ring of radius 50 at alpha 0.5, and at 1.0 the ring is fully transparent.
                    pulseValues.forEach { pulse ->
                        drawCircle(
                            color = Color.White,
                            radius = maxDimension * pulse,
                            center = targetRect.center,
                            alpha = 1f - pulse
                        )
                    }
                    drawCircle(
                        color = Color.White,
                        radius = targetRadius,
                        center = targetRect.center,
                        blendMode = BlendMode.Clear
                    )
                }
                // Sizes the outer circle to reach past the text. For example, text 200 by 80 with
                // targetRadius 90 gives an outer radius of 290 centered on the target.
                ShowcaseText(target, targetRect, targetRadius) { textCoordinates ->
                    val textRect = textCoordinates.boundsInRoot()
                    outerOffset.value = targetRect.center
                    outerRadius.floatValue = max(textRect.width, textRect.height) + targetRadius
                }
            }
        }

        @JvmStatic
        @Composable
        fun ShowcaseOverlay(state: ShowcaseState, isCompleted: Boolean, onShowCaseCompleted: () -> Unit) {
            // The current target slot can be null. In that case nothing is shown and no popup is
            // opened.
            val target = state.targets[state.currentTargetIndex]
            if (target != null) {
                LayoutSupport.ShowcasePopup {
                    // isCompleted is passed as the dismissOnClick argument, so when it is true any
                    // click on the overlay dismisses the current target.
                    ShowcaseTargetContent(target, isCompleted) {
                        // Moves to the next target and reports completion only when the next slot
                        // is null. Otherwise recomposition shows the next target.
                        state.currentTargetIndex++
                        if (state.targets[state.currentTargetIndex] == null) {
                            onShowCaseCompleted()
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun createSize(width: Int, height: Int): Size {
            return Size(Dimension(width), Dimension(height))
        }

        @JvmStatic
        @Composable
        fun TitleSubtitleHeader(
            modifier: Modifier,
            iconResId: Int,
            title: String,
            subtitle: String
        ) {
            // The icon, title and subtitle are stacked in a single padded column with no content
            // descriptions or text styling.
            Card(modifier = modifier) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Image(painter = painterResource(iconResId), contentDescription = null)
                    Text(text = title)
                    Text(text = subtitle)
                }
            }
        }

        @JvmStatic
        suspend fun AwaitPointerEventScope.awaitAllPointersUp(): PointerEvent {
            var event = awaitPointerEvent(PointerEventPass.Main)
            while (!event.changes.fastAll { it.changedToUpIgnoreConsumed() }) {
                event = awaitPointerEvent(PointerEventPass.Main)
            }
            return event
        }

        @JvmStatic
        suspend fun AwaitPointerEventScope.handleMouseSelectionDown(
            observer: MouseSelectionObserver,
            clicksCounter: ClicksCounter,
            down: PointerEvent
        ) {
            val viewConfiguration = clicksCounter.viewConfiguration
            val previousClick = clicksCounter.previousClick
            val newClick = down.changes[0]
            // Counts consecutive clicks. With a previous click at 1000 ms, a new click at 1200 ms
            // and a 300 ms double-tap timeout, the new click is inside the window. If it also
            // lands within the slop distance, the count goes from 1 to 2.
            if (previousClick != null && newClick.uptimeMillis - previousClick.uptimeMillis < viewConfiguration.doubleTapTimeoutMillis) {
                // The slop is scaled by DragGestures.mouseSlopRatio when the previous click came
                // from a mouse.
                val slop = if (previousClick.type == PointerType.Mouse) {
                    viewConfiguration.touchSlop * DragGestures.mouseSlopRatio
                } else {
                    viewConfiguration.touchSlop
                }
                if ((previousClick.position - newClick.position).getDistance() < slop) {
                    clicksCounter.clicks++
                } else {
                    clicksCounter.clicks = 1
                }
            } else {
                clicksCounter.clicks = 1
            }
            // Stored after counting, so the next down is compared with this click.
            clicksCounter.previousClick = newClick

            val downChange = down.changes[0]
            // Maps the click count to a selection granularity: one click selects nothing extra,
            // two select a word, and three or more select a paragraph.
            val adjustment = when (clicksCounter.clicks) {
                1 -> SelectionAdjustment.None
                2 -> SelectionAdjustment.Word
                else -> SelectionAdjustment.Paragraph
            }
            val downPosition = downChange.position
            val manager: O_2 = observer.manager
            val started: Boolean
            // Selection starts only when manager.i() is true, the text from manager.k() is
            // non-empty and manager.d has a layout result. Then focus is requested, o takes the
            // down position, t is reset to -1, f(true) is called and the initial selection is
            // applied.
            if (manager.i() && manager.k().annotatedString.text.length != 0 && manager.d?.layoutResult != null) {
                manager.l?.requestFocus()
                manager.o = downPosition
                manager.t = -1
                manager.f(true)
                observer.updateSelection(manager.k(), manager.o, true, adjustment)
                started = true
            } else {
                started = false
            }
            if (!started) {
                return
            }
            // Word and paragraph selection consume the final up, as does any gesture with a
            // consumed drag step.
            var shouldConsumeUp = adjustment != SelectionAdjustment.None
            // drag returns true when the pointer lifts normally and false when the gesture is
            // cancelled. Each drag step the observer accepts is consumed, so parent handlers do
            // not also act on it.
            val dragCompleted = drag(downChange.id) { change ->
                if (observer.onDrag(change.position, adjustment)) {
                    change.consume()
                    shouldConsumeUp = true
                }
            }
            // A cancelled gesture leaves the current event untouched. A completed one consumes
            // only the up changes, so a word or paragraph click is not also handled as a plain
            // click further up.
            if (dragCompleted && shouldConsumeUp) {
                currentEvent.changes.fastForEach {
                    if (it.changedToUp()) {
                        it.consume()
                    }
                }
            }
        }

        @JvmStatic
        suspend fun AwaitPointerEventScope.handleTouchSelectionDown(
            observer: TextDragObserver,
            down: PointerEvent
        ) {
            try {
                val firstDown = down.changes.first()
                // A null result means the press ended or was cancelled before the long-press
                // timeout, so no selection starts.
                val secondDown = awaitLongPressOrCancellation(firstDown.id) ?: return
                val secondPosition = secondDown.position
                val slop = if (firstDown.type == PointerType.Mouse) {
                    viewConfiguration.touchSlop * DragGestures.mouseSlopRatio
                } else {
                    viewConfiguration.touchSlop
                }
                // If the pointer moved by at least the slop between the first down and the long
                // press, the gesture counts as a drag, not a long press, and is ignored.
                if (!((firstDown.position - secondPosition).getDistance() < slop)) {
                    return
                }
                observer.onStart(secondPosition)
                // Passes the per-event position delta, not an absolute position, to the observer,
                // and consumes each step.
                val dragCompleted = drag(secondDown.id) { change ->
                    observer.onDrag(change.positionChange())
                    change.consume()
                }
                // Exactly one of onStop and onCancel runs after onStart, depending on whether the
                // pointer lifted normally.
                if (dragCompleted) {
                    currentEvent.changes.fastForEach {
                        if (it.changedToUp()) {
                            it.consume()
                        }
                    }
                    observer.onStop()
                } else {
                    observer.onCancel()
                }
            } catch (e: CancellationException) {
                observer.onCancel()
                throw e
            }
        }

        @JvmStatic
        fun createFilterState(preset: EventFilterPreset?, mask: Int): EventFilterState {
            val selectedPreset = if (mask and 1 != 0) null else preset
            return EventFilterState(selectedPreset, mask and 4 == 0)
        }

        @JvmStatic
        fun createInputField(group: ViewGroup, onValueChanged: ValueChangedListener): InputFieldHolder {
            // The view is inflated without attaching it to the group, so the caller decides where
            // it is added.
            val view = LayoutInflater.from(group.context).inflate(2131558681, group, false)
            // missingId is advanced before each lookup, so the exception below names the first
            // required child that was not found. The fourth child is only checked for presence and
            // is not passed into the binding.
            var missingId = 2131362205
            val startIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362205)
            if (startIcon != null) {
                missingId = 2131362406
                val input = ViewBindings.findChildViewById<EditText>(view, 2131362406)
                if (input != null) {
                    missingId = 2131362694
                    val endIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362694)
                    if (endIcon != null) {
                        missingId = 2131362750
                        if (ViewBindings.findChildViewById<ImageView>(view, 2131362750) != null) {
                            missingId = 2131363553
                            val inputContainer = ViewBindings.findChildViewById<LinearLayout>(view, 2131363553)
                            if (inputContainer != null) {
                                missingId = 2131363556
                                val label = ViewBindings.findChildViewById<TextView>(view, 2131363556)
                                if (label != null) {
                                    val binding = InputFieldBinding(
                                        view as LinearLayout,
                                        startIcon,
                                        input,
                                        endIcon,
                                        inputContainer,
                                        label,
                                        1
                                    )
                                    return InputFieldHolder(binding, onValueChanged, 5)
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        @JvmStatic
        fun CartesianValueFormatter.formatForAxis(
            context: MeasuringContext,
            value: Double,
            position: AxisPosition?
        ): CharSequence {
            // Any non-empty label is returned unchanged. The position argument is not used.
            val label = format(context, value)
            if (label.length <= 0) {
                throw IllegalStateException("`CartesianValueFormatter.format` returned an empty string. Use `HorizontalAxis.ItemPlacer` and `VerticalAxis.ItemPlacer`, not empty strings, to control which x and y values are labeled.")
            }
            return label
        }

        @JvmStatic
        fun findMergingSemanticsNode(layoutNode: LayoutNode): SemanticsModifierNode? {
            // Returns the first semantics node, starting from the head of the modifier chain, that
            // merges its descendants' semantics, or null if there is none.
            return layoutNode.nodes.firstFromHead(Nodes.Semantics) { it.shouldMergeDescendantSemantics }
        }

        @JvmStatic
        fun requireBundle(key: String, bundle: Bundle): Bundle {
            // getBundle gives null both when the key is absent and when the stored value is not a
            // Bundle, so both cases end in this exception.
            return bundle.getBundle(key) ?: throw IllegalArgumentException(
                "No valid saved state was found for the key '$key'. " +
                        "It may be missing, null, or not of the expected type. " +
                        "This can occur if the value was saved with a different type " +
                        "or if the saved state was modified unexpectedly."
            )
        }

        @JvmStatic
        fun Sport.getSportLabel(context: Context): String {
            // Sports are sorted into two groups that map to two different distance-unit strings.
            // Every other sport gets the literal "N/A".
            when (this) {
                Sport.CYCLING, Sport.WALKING, Sport.INLINE_SKATING, Sport.ICE_SKATING, Sport.HANDCYCLE_RACE, Sport.WHEELCHAIR_RACE, Sport.MOTOR_SPORTS, Sport.MOUNTAIN_BIKE, Sport.CROSS_COUNTRY_SKIING_BIATHLON, Sport.HORSE_RACING, Sport.ALPINE_SKIING_SNOWBOARD, Sport.CANOE_KAYAK, Sport.OTHER_SPORTS -> return context.getString(
                    R.string.distance_unit_km_caps
                )

                Sport.SWIMMING, Sport.ROWING, Sport.RUNNING, Sport.OBSTACLE_RUN -> return context.getString(
                    R.string.distance_unit_km
                )

                else -> return "N/A"
            }
        }

        @JvmStatic
        fun Sport.getSportUnitSuffix(
            context: Context,
            unit: UnitDistance,
            speedUnit: UnitSpeed
        ): String {
            when (this) {
                // These sports show the speed unit string in parentheses, and the distance unit is
                // ignored.
                Sport.CYCLING, Sport.WALKING, Sport.INLINE_SKATING, Sport.ICE_SKATING, Sport.HANDCYCLE_RACE, Sport.WHEELCHAIR_RACE, Sport.MOTOR_SPORTS, Sport.MOUNTAIN_BIKE, Sport.CROSS_COUNTRY_SKIING_BIATHLON, Sport.HORSE_RACING, Sport.ALPINE_SKIING_SNOWBOARD, Sport.CANOE_KAYAK, Sport.OTHER_SPORTS -> return "(${context.getString(speedUnit.unitResId)})"

                Sport.SWIMMING -> {
                    // The swim pace depends on the distance unit, giving "(min/100m)" for
                    // kilometers and "(min/100yd)" for miles. Any other UnitDistance value throws
                    // NoWhenBranchMatchedException.
                    val distanceSuffix = when (unit) {
                        UnitDistance.KILOMETERS -> "m"
                        UnitDistance.MILES -> "yd"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    return "(min/100$distanceSuffix)"
                }

                Sport.ROWING -> return "(min/500m)"

                Sport.TRIATHLON, Sport.DUATHLON, Sport.MELLAREL -> return "N/A"

                // The running pace depends on the speed unit, not the distance unit, so
                // MILES_PER_HOUR gives "(min/mi)". Any other UnitSpeed value throws.
                Sport.RUNNING, Sport.OBSTACLE_RUN -> return when (speedUnit) {
                    UnitSpeed.KILOMETERS_PER_HOUR -> "(min/km)"
                    UnitSpeed.MILES_PER_HOUR -> "(min/mi)"
                    else -> throw NoWhenBranchMatchedException()
                }

                else -> return "N/A"
            }
        }

        @JvmStatic
        fun getDefaultSportUnitSuffix(sport: Sport, context: Context): String {
            // Reads both units from AppPreferences on each call, so a preference change takes
            // effect on the next call.
            return sport.getSportUnitSuffix(
                context,
                AppPreferences.getDistanceUnit(),
                AppPreferences.getSpeedUnit()
            )
        }

        @JvmStatic
        fun Sport.getSportPaceLabel(
            context: Context,
            distanceUnit: UnitDistance = AppPreferences.getDistanceUnit()
        ): String? {
            val speedUnit = AppPreferences.getSpeedUnit()
            // Branches on the enum ordinal, not on named constants, so reordering or inserting
            // Sport entries changes which label each sport gets.
            when (ordinal) {
                0, 7 -> return context.getString(
                    R.string.sport_pace_distance,
                    context.getString(distanceUnit.unitResId)
                )

                1, 3, 5, 6, 9, 10, 11, 12, 13, 14, 15, 16, 19 -> return context.getString(
                    R.string.sport_pace_speed,
                    context.getString(speedUnit.unitResId)
                )

                // Uses the same m or yd choice as the swim suffix, and an unexpected distance unit
                // throws NoWhenBranchMatchedException.
                2 -> {
                    val distanceSuffix = when (distanceUnit) {
                        UnitDistance.KILOMETERS -> "m"
                        UnitDistance.MILES -> "yd"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    return context.getString(R.string.sport_pace_swim, distanceSuffix)
                }

                // Ordinals not listed above get null, not a label, so callers must handle a
                // missing pace label.
                17 -> return context.getString(R.string.sport_pace_obstacle_run)
                else -> return null
            }
        }
    }
}
