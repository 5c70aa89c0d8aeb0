/*
 * A title paired with a value, both as display strings.
 */
package app.click

data class ParticipantStatAverageSpeedPace(
    val title: String,
    val value: String,
)
