package core

import android.content.res.ColorStateList
import androidx.lifecycle.LiveData
import event.state.EventState
import items.CustomOverlay
import items.DefaultOverlay
import items.SelfieOverlay
import nu.veldezo.event_core.data.model.DynamicOverlayType
import nu.veldezo.event_core.data.model.Event

/** The loaded event as the screens read it: the event itself, whether one is set, its overlay. */
object EventCore {
    val event: LiveData<Event?>
        get() = EventState.eventFlow

    fun hasEvent(): Boolean = EventState.hasEvent()

    /** The event colour as a tint. */
    fun tintList(): ColorStateList = EventState.eventColorStateList

    /** The event's own selfie overlay, or the default one when it names none. */
    fun overlayData(): SelfieOverlay =
        if (event.value?.overlayType == DynamicOverlayType.JUICHMOMENT) CustomOverlay else DefaultOverlay
}
