package chat

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import unit.PackedValue

/** Holds the camera position animation of the live map. */
class ChatRepository(val animatable: Animatable<PackedValue, AnimationVector2D>)
