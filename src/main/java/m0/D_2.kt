package m0

/** Compose's MutableVector as a stack of nodes: b(children) pushes them, [b] is the size, i(index) removes one. */
class D_2(capacity: Int) {
    private val items = ArrayList<Any?>(capacity)

    val b: Int get() = items.size

    /** Adds all of the node's children. */
    fun b(children: Q0.b_2) {
        items.addAll(children.b.a)
    }

    fun i(index: Int): Any? = items.removeAt(index)
}
