/*
 * Creates one instance per holder from the creator on the first getInstance call, using
 * double-checked locking, then drops the creator, so later arguments are ignored.
 */
package com.garvizo.close.channel.sdk

import kotlin.Function1 as Callback

open class SingletonHolder<out T, in A>(creator: Callback<A, T>) {
    @Volatile
    private var instance: T? = null
    private var creator: Callback<A, T>? = creator

    fun getInstance(application: A): T {
        return instance ?: synchronized(this) {
            instance ?: creator!!(application).apply {
                instance = this
                creator = null
            }
        }
    }
}
