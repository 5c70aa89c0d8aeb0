package com.bugsnag.android

/** The user state: set a, then a() hands the user to Bugsnag. */
class t1_2 {
    var a: s1_2? = null

    fun a() {
        val user = a
        Bugsnag.setUser(user?.id, user?.email, user?.name)
    }
}
