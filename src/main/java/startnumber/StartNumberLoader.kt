package startnumber

import app.helpers.dataOrNull

class StartNumberLoader(private val viewModel: StartNumberViewModel) {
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
