package app.map

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import app.geometry.MapPosition

/** The camera offset of a scrolling map, animated from one position to the next. */
class MapCameraState(initial: Float = 0f) {
    val offset = Animatable(initial)

    suspend fun animateTo(position: MapPosition, spec: AnimationSpec<Float>) {
        offset.animateTo(position.offset.toFloat(), spec)
    }
}
