package chat

import androidx.compose.animation.core.AnimationSpec
import unit.PackedValue

/** How a followed participant's marker moves: the animation its camera follows with. */
class ParticipantStatus(val animationSpec: AnimationSpec<PackedValue>)
