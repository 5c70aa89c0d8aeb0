package composeui

/** What a view's detach listener disposes (a composition or a pending request). */
fun interface ViewDisposer {
    fun dispose()
}
