package app.list.model

/**
 * The list icon drawn in the event's own colour: the one of the user's own participant. A row with
 * it shows its time in the event colour too.
 */
val AccentIcon: TintedIcon
    get() = SecondaryIcon.INSTANCE

/** A participant row's progress through the race: covered share, distance or time label, description. */
typealias ProgressState = app.race.ProgressPacer
