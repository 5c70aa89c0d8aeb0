package subtitle

import androidx.media3.common.text.Cue

/** Subtitle cues with the time they start at and how long they show, in microseconds. */
class TimedCues(val cues: List<Cue>, val startTimeUs: Long, val durationUs: Long)
