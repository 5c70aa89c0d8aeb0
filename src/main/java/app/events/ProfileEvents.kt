package app.events

import nu.veldezo.event_core.feature.profile.ProfileToastType
import queue.EventQueue

/** Tells the profile screen that the loaded profile is complete: it shows the matching toast. */
fun trigger(toastEvents: EventQueue<ProfileToastType>) {
    toastEvents.emit(ProfileToastType.PROFILE_COMPLETE)
}
