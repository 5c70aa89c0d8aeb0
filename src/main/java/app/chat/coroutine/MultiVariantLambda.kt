/*
 * Runs one of five suspend routines behind a single function object, chosen by the integer variant
 * fixed at construction; any variant outside 0 to 3 takes the slider routine. The secondary
 * constructors set variant 1 for a replay view model and 2 for a push service with its message, so
 * the others need the primary constructor with holder and capture matching the casts in invoke.
 * The invoke argument is used as a scope only by variant 1 and the fallback variant. Every routine
 * ends by returning Unit, so the result carries no data.
 */
package app.chat.coroutine

import android.os.Build
import android.view.ViewGroup
import android.view.ViewParent
import androidx.compose.animation.core.animate
import androidx.compose.ui.node.requireView
import androidx.compose.ui.node.traverseAncestors
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.network.clearNotificationsCache
import app.repository.NotificationSyncAction
import app.replay.ReplayViewModel
import com.google.firebase.messaging.RemoteMessage
import eventui.EventUiHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.data.model.NotificationsUnread
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.push.PushMessageService
import nu.veldezo.shared.data.network.Status
import java.time.Duration
import kotlin.jvm.internal.Ref

/**
 * The amount is passed to the PressInteraction.Press constructor in variants 0 and 3 and to
 * logic.f in the fallback variant; both secondary constructors leave it at 0.
 */
class MultiVariantLambda(private val holder: Any?,
                         private val amount: Long,
                         private val capture: Any?,
                         private val variant: Int) : suspend (Any?) -> Any? {

    constructor(viewModel: ReplayViewModel) : this(viewModel, 0L, null, 1)

    constructor(service: PushMessageService, message: RemoteMessage) : this(service, 0L, message, 2)

    /**
     * A holder or capture of the wrong class, or a null capture for variant 2 or 3, fails here at
     * the cast with an exception.
     */
    override suspend operator fun invoke(scope: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return when (variant) {
            0 -> runEventChannel(holder as androidx.compose.runtime.MutableState<androidx.compose.foundation.interaction.PressInteraction.Press?>, capture as androidx.compose.foundation.interaction.MutableInteractionSource?)
            1 -> runReplayTimer(scope as CoroutineScope, holder as ReplayViewModel)
            2 -> runPushNotification(holder as PushMessageService, capture as RemoteMessage)
            3 -> runEventCamera(holder as q0.d_2, capture as androidx.compose.foundation.interaction.MutableInteractionSource)
            else -> runSliderTint(scope as s0.u0_2, holder as s0.w0_2, capture as Ref.FloatRef)
        }
    }

    private suspend fun runEventChannel(state: androidx.compose.runtime.MutableState<androidx.compose.foundation.interaction.PressInteraction.Press?>, interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?): Any? {
        // A press that is still pending gets cancelled before the new one is emitted
        val current = state.value
        if (current != null) {
            interactionSource?.a(androidx.compose.foundation.interaction.PressInteraction.Cancel(current))
            state.value = null
        }
        val press = androidx.compose.foundation.interaction.PressInteraction.Press(amount)
        interactionSource?.a(press)
        // Keeping the new press in state is what lets the next call find and cancel it.
        state.value = press
        return Unit
    }

    private suspend fun runReplayTimer(scope: CoroutineScope, viewModel: ReplayViewModel): Any? {
        // The length of one frame decides how far the position moves per step
        val firstFrame = awaitFrame()
        // Two consecutive frames give the step size: frames at 1_000_000_000 and 1_016_666_667 ns
        // differ by 16_666_667 ns, which toMillis truncates to 16 ms.
        val frameMillis = Duration.ofNanos(awaitFrame() - firstFrame).toMillis()
        while (scope.isActive) {
            val duration = viewModel.selectedMarker.value
            val totalSeconds = viewModel.totalSeconds.first().toLong()
            // Only whole seconds are compared, so the loop ends once the position reaches
            // totalSeconds and then pauses and clamps it to exactly that length.
            if (duration.toSeconds() >= totalSeconds) {
                viewModel.pause()
                viewModel.seek(Duration.ofSeconds(totalSeconds))
                break
            }
            // At speed 2 and 16 ms frames the position advances 32 ms per frame; toLong drops any
            // fraction of the speed, so 1.5 steps like 1.
            viewModel.seek(duration.plusMillis(viewModel.playbackSpeed.value.toLong() * frameMillis))
            awaitFrame()
        }
        return Unit
    }

    private suspend fun runPushNotification(service: PushMessageService, message: RemoteMessage): Any? {
        // The lookup runs on the IO dispatcher, off the caller's thread.
        val participant: Participant? = withContext(Dispatchers.IO) {
            service.getParticipant(message.data)
        }
        // Participant messages use the participant's id, the other categories fixed negative ids
        val id: Long = when (message.data["category"]) {
            "participant_started", "participant_finished", "participant_passed" -> participant?.id ?: 0L
            "article" -> -1L
            "general" -> -2L
            "official_results" -> -3L
            else -> Long.MIN_VALUE
        }

        val notification = service.buildNotification(message, participant)
        // From API 33 on, posting also needs the POST_NOTIFICATIONS grant, where 0 is
        // PERMISSION_GRANTED.
        if (notification != null && (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(service, "android.permission.POST_NOTIFICATIONS") == 0)) {
            // toInt keeps only the low 32 bits, so Long.MIN_VALUE becomes 0, the same id as a
            // participant message with no participant, and one replaces the other.
            NotificationManagerCompat.from(service).notify(id.toInt(), notification)
        }

        val repository = service.notificationsRepository
        // The unread refresh runs whether or not a notification was posted.
        val result = clearNotificationsCache(NotificationSyncAction(repository, null, 0))
        // Any status other than SUCCESS, or null data, leaves EventUiHolder unchanged.
        if (result.status == Status.SUCCESS) {
            val unread = result.data as NotificationsUnread?
            if (unread != null) {
                EventUiHolder.update(unread.count)
            }
        }
        return Unit
    }

    private suspend fun runEventCamera(node: q0.d_2, interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource): Any? {
        var hasScrollableContainer = false
        // Returning false stops the traversal at the first ancestor found for this key.
        node.traverseAncestors(s0.e0_2.p) {
            hasScrollableContainer = true
            false
        }
        // Inside a scrollable container the press is shown only after a short delay
        if (hasScrollableContainer || isInScrollableViewGroup(node.requireView().parent)) {
            delay(q0.s_2.a)
        }
        // The press is created only after the optional delay, so a coroutine cancelled during the
        // delay never reaches the interaction source.
        val press = androidx.compose.foundation.interaction.PressInteraction.Press(amount)
        interactionSource.a(press)
        node.z = press
        return Unit
    }

    /**
     * Walks up the parent chain until a parent is not a ViewGroup, returning true at the first
     * that delays child pressed state; a null start gives false.
     */
    private fun isInScrollableViewGroup(start: ViewParent?): Boolean {
        var parent = start
        while (parent != null && parent is ViewGroup) {
            if (parent.shouldDelayChildPressedState()) {
                return true
            }
            parent = parent.parent
        }
        return false
    }

    private suspend fun runSliderTint(scope: s0.u0_2, logic: s0.w0_2, previousValue: Ref.FloatRef): Any? {
        // Each frame passes only the change since the last value: with previousValue at 0 and
        // frames 30, 75, 100, scrollBy gets 30, 45 and 25, which add up to target minus the
        // starting previousValue.
        val target = logic.f(amount)
        animate(0f, target) { value, _ ->
            val delta = value - previousValue.element
            previousValue.element = value
            logic.scrollBy(scope, delta)
        }
        return Unit
    }
}
