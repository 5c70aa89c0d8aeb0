package com.google.common.collect

import subtitle.TimedCues

/** Receives the subtitle cues decoded for a time range (a). */
fun interface C_2 {
    fun a(cues: TimedCues)
}
