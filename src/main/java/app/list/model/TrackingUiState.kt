package app.list.model

/**
 * The ticker a map screen shows over its map: a passing at a checkpoint ([TickerCheckpoint]) or a
 * message with its distance ([TickerMessage]). No ticker is a null state.
 */
sealed class TrackingUiState

/** A passing: the checkpoint's name and the time it was passed. */
class TickerCheckpoint(@JvmField val name: String, @JvmField val time: String) : TrackingUiState()

/** A message: its title, subtitle and note, and the distance it refers to. */
class TickerMessage(
    @JvmField val title: String,
    @JvmField val subtitle: String?,
    @JvmField val note: String?,
    @JvmField val distance: String?,
) : TrackingUiState()
