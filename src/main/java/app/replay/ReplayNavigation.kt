package app.replay

import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayFragment

/** Opens the screen to pick participants to compare with in this replay's race. */
fun RaceReplayFragment.navigateToCompareWithScreen() {
    navController.navigate(ActionRaceReplayOverviewToCompareWith(getViewModel().raceId))
}
