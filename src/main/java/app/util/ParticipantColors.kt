package app.util

import android.graphics.Color

/** Marker colours handed out to the replay's participants by list position. */
class ParticipantColors @JvmOverloads constructor(
    colors: List<Int> = listOf(
        Color.rgb(0x1E, 0x88, 0xE5), Color.rgb(0xE5, 0x39, 0x35), Color.rgb(0x43, 0xA0, 0x47),
        Color.rgb(0xFB, 0x8C, 0x00), Color.rgb(0x8E, 0x24, 0xAA), Color.rgb(0x00, 0xAC, 0xC1),
    ),
) : List<Int> by colors
