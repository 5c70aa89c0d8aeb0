/*
 * Profile state variant that carries a loaded Profile through its profile override.
 */
package di

import nu.veldezo.event_core.data.model.Profile

class LoadedProfileB(override val profile: Profile) : ProfileState()
