package requestcontext

/** The context a client plugin's request body transformation runs in, under the name the callers use. */
typealias RequestContext = client.plugin.RequestContext
