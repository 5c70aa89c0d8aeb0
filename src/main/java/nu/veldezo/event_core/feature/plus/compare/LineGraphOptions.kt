/*
 * Names the two line-graph options as enum constants: Speed and Pace.
 */
package nu.veldezo.event_core.feature.plus.compare

enum class LineGraphOptions {
    Speed,
    Pace
}
