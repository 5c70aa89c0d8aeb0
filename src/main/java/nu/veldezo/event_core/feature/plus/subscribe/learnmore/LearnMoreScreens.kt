/*
 * Declares two enum constants, RaceRecapPagerItem and RaceAnalysisPagerItem.
 */
package nu.veldezo.event_core.feature.plus.subscribe.learnmore

enum class LearnMoreScreens {
    RaceRecapPagerItem,
    RaceAnalysisPagerItem,
}
