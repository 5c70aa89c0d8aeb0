package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.TwoWayConverter
import app.geometry.MapPosition

/** Animates a screen position with Compose's Animatable: a snap or an animation to the new one. */
class PositionAnimator(initial: MapPosition) {
    private val animatable = Animatable(
        initial,
        TwoWayConverter<MapPosition, AnimationVector2D>({ AnimationVector2D(it.x, it.y) }, { MapPosition(it.v1, it.v2) }),
    )

    fun currentValue(): Any = animatable.value

    suspend fun snapTo(position: MapPosition) = animatable.snapTo(position)

    suspend fun animateTo(position: MapPosition) {
        animatable.animateTo(position)
    }
}
