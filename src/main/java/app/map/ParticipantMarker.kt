package app.map

import android.graphics.drawable.Drawable

/**
 * A participant's marker on the live map: the drawn initials (or avatar from [avatarUrl]), the
 * name under it, and the heading it is turned to.
 */
data class ParticipantMarker(
    val participantId: Long,
    val drawable: Drawable?,
    val avatarUrl: String?,
    val name: String,
    val bearing: Float,
    val isSelected: Boolean,
)
