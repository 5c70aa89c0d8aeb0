package app.list.model

import app.race.ProgressPacer

/** A participant's progress through the race; the detail screens read it under this name. */
typealias Group2 = ProgressPacer

/** The same progress as the summary card reads it. */
typealias ParticipantProgress = ProgressPacer
