package com.google.common.hash

/** Guava's PrimitiveSink under its compiled name: the step that puts one char. */
interface i_2 {
    fun G(c: Char): i_2
}
