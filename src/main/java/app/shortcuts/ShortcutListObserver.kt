package app.shortcuts

/**
 * The shortcut list's observer as a function: each list the view model emits goes to [show] (the
 * screen's method that fills its adapter). No screen of this version hands one to the observer
 * wrapper; its case there stays for the screen that does.
 */
class ShortcutListObserver(private val show: (List<*>) -> Unit) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        show(value as? List<*> ?: emptyList<Any?>())
        return Unit
    }
}
