/*
 * Builds the list of profile steps still missing and publishes it to the view model. The picture
 * comes before the start number.
 */
package actions

import di.ProfileViewModel
import di.RecommendedAction
import nu.veldezo.event_core.data.model.Profile

/** Publishes the steps the profile still misses. */
fun loadRecommendedActions(viewModel: ProfileViewModel, profile: Profile) {
    val actions = mutableListOf<RecommendedAction>()
    if (profile.avatarUrl.isNullOrEmpty()) actions += RecommendedAction.ADD_PROFILE_PICTURE
    // Missing event settings count as a missing start number too.
    if (profile.eventSettings?.startNumber.isNullOrEmpty()) actions += RecommendedAction.CONNECT_START_NUMBER
    viewModel.recommendedActions.value = actions
}
