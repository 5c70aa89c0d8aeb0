package com.bugsnag.android

/** Reaches the error reporting client (l_2.a().b). */
object l_2 {
    @JvmField
    val b: v1_2 = v1_2()

    @JvmStatic
    fun a(): l_2 = this
}
