package app.graphics

/**
 * A chart marker's label: where it is drawn (y sets its x, z its y) and how many lines it holds
 * (a), which decides how far above its point it goes.
 */
class Q_2(private val lines: Int = 1) {
    var x: Float = 0f
        private set
    var y: Float = 0f
        private set

    fun y(value: Float) {
        x = value
    }

    fun z(value: Float) {
        y = value
    }

    fun a(): Int = lines
}
