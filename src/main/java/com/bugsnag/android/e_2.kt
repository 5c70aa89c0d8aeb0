package com.bugsnag.android

import nu.veldezo.shared.components.VeldezoInput

/**
 * A posted action of the app, by kind: 25 tells an input's delayed after-text-changed listener that
 * typing has paused.
 */
class e_2(private val kind: Int, private val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            25 -> (target as VeldezoInput).delayedAfterTextChangedListener?.invoke()
        }
    }
}
