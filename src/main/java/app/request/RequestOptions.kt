package app.request

/** The options of an image request, under the name the callers use. */
typealias RequestOptions = coil3.request.Options
