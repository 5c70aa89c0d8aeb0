package com.bugsnag.android

import com.bugsnag.android.internal.ImmutableConfig

/** The store of event files on disk, with the client configuration (g) it names them with. */
class g0_2(@JvmField val g: ImmutableConfig?)
