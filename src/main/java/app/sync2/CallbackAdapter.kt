/*
 * Forwards one callback argument to listener with ref, cast to Failure when number is 0, else to
 * ImageMeta.
 */
package app.sync2

import entities.ImageMeta
import app.network.Failure
import app.refs.MessageRef

class CallbackAdapter(val listener: (MessageRef, Any) -> Unit, val ref: MessageRef, val number: Int) : (Any?) -> Unit {
    override fun invoke(p: Any?) =
        when (number) {
            0 -> listener.invoke(ref, p as Failure)
            else -> listener.invoke(ref, p as ImageMeta)
        }
}
