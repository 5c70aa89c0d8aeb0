package com.bugsnag.android

import java.util.concurrent.atomic.AtomicReference

/** Reaches the user state that the error reports carry (m_2.d().g). */
object m_2 {
    @JvmField
    val g: AtomicReference<t1_2> = AtomicReference(t1_2())

    @JvmStatic
    fun d(): m_2 = this
}
