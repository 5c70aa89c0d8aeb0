package com.google.common.base

/** A function from one value to another, under the name the callers use. */
fun interface m_2 {
    fun apply_2(input: Any?): Any?
}
