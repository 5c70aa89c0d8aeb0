package app.reference

import app.routemap.RouteMapViewModel

/** The route map's no-argument member references (`viewModel::removeTicker`), picked by [dispatchId]. */
class TickerFunctionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val dispatchId: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        when (dispatchId) {
            // the ticker over the route map (checkpoint passing 14, message 15) is closed
            14, 15 -> (receiver as RouteMapViewModel).removeTicker()
            else -> throw IllegalArgumentException("no member reference $dispatchId")
        }
        return Unit
    }
}

/** Closes the ticker over the route map (the race stays selected). */
private fun RouteMapViewModel.removeTicker() {
    modeFlow.value = false
}
