package com.google.android.gms.internal.measurement

import android.content.Context
import app.click.ParticipantStatAverageSpeedPace
import app.race.ProgressPacer

/** The participant detail's extra figure beside the progress. */
object ParticipantStatFormatter {
    /** The participant's average speed over the race, once finished ([w1_2.x]); null before. */
    @JvmStatic
    fun passingStat(progress: ProgressPacer, context: Context): ParticipantStatAverageSpeedPace? = w1_2.x(progress.participant, context)
}
