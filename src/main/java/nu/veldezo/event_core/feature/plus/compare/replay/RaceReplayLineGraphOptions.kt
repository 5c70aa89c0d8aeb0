/*
 * Holds the two line-graph choices, each with its label string resource.
 */
package nu.veldezo.event_core.feature.plus.compare.replay

import nu.veldezo.event_core.R

enum class RaceReplayLineGraphOptions(val stringRes: Int) {
    Speed(R.string.plus_race_replay_graph_speed),
    Pace(R.string.plus_race_replay_graph_pace)
}
