/*
 * Checks the profile on the server from inside a coroutine. The view model's checking flag is
 * raised, the repository fetch runs with the force and reload flags, and the callback is told
 * about a loaded profile before the flag is cleared.
 */
package app.profile.setup

import app.helpers.SharedHelpers
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.Profile

class ProfileSetupCheckCoroutine(
    @JvmField val viewModel: ProfileSetupViewModel4,
    @JvmField val force: Boolean,
    @JvmField val reload: Boolean,
    @JvmField val callback: NotificationsPageProbe
) : suspend (CoroutineScope) -> Unit {
    /** The form the click listener builds, with the coroutine's completion last (not kept). */
    constructor(
        viewModel: ProfileSetupViewModel4,
        force: Boolean,
        reload: Boolean,
        callback: NotificationsPageProbe,
        @Suppress("UNUSED_PARAMETER") completion: Any?,
    ) : this(viewModel, force, reload, callback)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.prepare()
        val result = viewModel.profileRepository.fetchProfile(force, reload)
        // A result that unwraps to null skips the callback, but the flag is still cleared below.
        if (SharedHelpers.unwrapResource(result) as Profile? != null) {
            callback.onProfileLoaded()
        }
        viewModel.finish()
    }
}
