package callables

import invocation.Invoker

/** A function that hands its argument to [invoker] and gives back its result (kind 1). */
class InvokerFunction(val kind: Int, val invoker: Invoker) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? = invoker.invoke(argument)
}
