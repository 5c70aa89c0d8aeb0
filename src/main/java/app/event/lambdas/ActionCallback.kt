package app.event.lambdas

class ActionCallback(val callback: Ce.a, val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                callback()
            }

            // Only kind 1 returns the callback's result; the others return Unit.
            1 -> return callback()
            else -> {
                callback()
            }
        }
        return Unit
    }
}
