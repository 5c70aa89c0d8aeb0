package com.google.common.primitives

/** A fixed-size list view of the ints array[start until end], as Guava's Ints.asList gives. */
class b_2(@JvmField val b: Int, @JvmField val c: Int, @JvmField val a: IntArray) : AbstractList<Int>(), RandomAccess {
    override val size: Int get() = c - b
    override fun get(index: Int): Int = a[b + index]
}
