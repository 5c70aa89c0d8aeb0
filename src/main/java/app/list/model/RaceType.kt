package app.list.model

/** How a participant's race is timed: with GPS timelines ([RaceTypeKind], the runner's own run on the map) or at timing points. */
sealed class RaceType

object RaceTypeKind : RaceType()

object TimedRaceType : RaceType()
