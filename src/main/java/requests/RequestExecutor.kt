package requests

import requestcontext.RequestContext

/** Runs a request step in a client plugin's request context with the value it was set up with. */
fun interface RequestExecutor {
    fun execute(context: RequestContext, value: Any?): Any?
}
