package com.google.common.primitives

/** The digit value of each ASCII character (-1 for none), as Guava's parsing reads it. */
object c_2 {
    @JvmField
    val a: ByteArray = ByteArray(128) { code ->
        when (code.toChar()) {
            in '0'..'9' -> (code - '0'.code).toByte()
            in 'A'..'Z' -> (code - 'A'.code + 10).toByte()
            in 'a'..'z' -> (code - 'a'.code + 10).toByte()
            else -> -1
        }
    }
}
