package app.config

import event.state.EventState

/**
 * Whether the user's profile has settings for an event: with an event open, the profile is the
 * participant profile of that event and carries its settings (role, start number, onboarding).
 */
fun hasEventSettings(): Boolean = EventState.hasEvent()
