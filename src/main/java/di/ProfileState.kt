package di

import nu.veldezo.event_core.data.model.Profile

/**
 * A profile as loaded from the server, told apart by how far the user has set it up:
 * LoadedProfileA (app.profile.CompleteProfile) or LoadedProfileB (app.profile.IncompleteProfile).
 */
sealed class ProfileState {
    abstract val profile: Profile
}
