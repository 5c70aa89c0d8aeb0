/*
 * Profile state holding a loaded Profile, which it exposes through the overridden profile.
 */
package di

import nu.veldezo.event_core.data.model.Profile

class LoadedProfileA(override val profile: Profile) : ProfileState()
