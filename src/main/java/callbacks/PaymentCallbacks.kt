package callbacks

/** What the payment calls report success to. */
typealias SuccessCallback = Function1<*, *>
