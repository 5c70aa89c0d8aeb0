package com.bugsnag.android

/** The user reported with errors. */
class s1_2(val id: String?, val email: String?, val name: String?)
