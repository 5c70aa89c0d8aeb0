package app.layout

/** A layout measured on first use. */
fun interface PendingLayout {
    fun compute(): Any?
}
