package app.actions

/** A row's click action; get runs it. */
interface HolderAction : () -> Any? {
    fun get(): Any? = invoke()
}
