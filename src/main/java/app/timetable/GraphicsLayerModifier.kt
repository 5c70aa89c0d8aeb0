package app.timetable

class GraphicsLayerModifier(val roundness: Float, val shape: O0.b0_2) :
    Function1<app.graphics.Q_2, Unit> {
    /**
     * Both layer values are set on every call, and no state is kept between calls.
     */
    override operator fun invoke(graphicsLayer: app.graphics.Q_2) {
        graphicsLayer.y(roundness)
        graphicsLayer.z(shape.i())
    }
}
