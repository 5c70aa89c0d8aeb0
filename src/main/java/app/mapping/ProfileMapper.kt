package app.mapping

import nu.veldezo.event_core.data.model.Profile

/** Mappings of the local profile, by kind: 10 tells whether there is a profile at all. */
class ProfileMapper(private val kind: Int) : (Profile?) -> Boolean {
    override fun invoke(profile: Profile?): Boolean = when (kind) {
        10 -> profile != null
        // Any other kind: the profile is linked to a participant.
        else -> profile?.participant != null
    }
}
