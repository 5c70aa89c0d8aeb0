package app.data.model

import nu.veldezo.event_core.data.model.Profile

/** The profile that ProfileRepository.loadProfile fetched and stored. */
class LoadedProfile(val profile: Profile)
