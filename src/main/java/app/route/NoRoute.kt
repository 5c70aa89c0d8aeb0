package app.route

/** The route state of a tracking map that shows no route. */
object NoRoute
