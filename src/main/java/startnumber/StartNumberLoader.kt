package startnumber

import app.helpers.dataOrNull

class StartNumberLoader(private val viewModel: StartNumberViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /** The form the launchers build it in (kind 0, the refresh); the continuation is not used. */
    constructor(viewModel: StartNumberViewModel, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(viewModel)

    /** Refreshes when launched as a coroutine. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = refresh()

    suspend fun refresh() {
        viewModel.startLoading()
        val profile = viewModel.profileRepository.refreshProfile().dataOrNull()
        if (profile != null) {
            // Navigation fires only for a non-null profile; a failed fetch just ends loading.
            viewModel.navigation.value = ProfileRefreshed
        }
        viewModel.stopLoading()
    }
}
