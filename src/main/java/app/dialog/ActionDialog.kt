package app.dialog

/** A dialog whose confirming button runs its callback, when it has one. */
interface ActionDialog {
    val callback: (() -> Unit)?
}
