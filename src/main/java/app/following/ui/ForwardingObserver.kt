package app.following.ui

import androidx.lifecycle.Observer

/** Hands each emitted value on to the block (kind 7: a mediator source forwarding to its state). */
class ForwardingObserver(private val block: (Any?) -> Unit, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        block(value)
    }
}
