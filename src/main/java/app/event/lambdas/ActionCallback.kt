package app.event.lambdas

class ActionCallback(val callback: Ce.a, val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                callback.e()
            }

            // Only kind 1 returns e()'s result; the others return Unit.
            1 -> return callback.e()
            else -> {
                callback.e()
            }
        }
        return Unit
    }
}
