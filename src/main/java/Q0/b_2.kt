package Q0

/** A node's children as the layout node keeps them: [b] the vector holding them. */
class b_2(children: List<Any?>) {
    @JvmField
    val b: e_2 = e_2(children)

    fun isEmpty(): Boolean = b.c == 0
}

/** A vector of nodes: [a] its content, [c] its size. */
class e_2(@JvmField val a: List<Any?>) {
    @JvmField
    val c: Int = a.size
}
