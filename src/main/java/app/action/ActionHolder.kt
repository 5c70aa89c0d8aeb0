package app.action

/** Holds an action to run when asked. */
fun interface ActionHolder {
    fun action()
}
