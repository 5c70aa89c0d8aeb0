package app.route

/** The route state of a tracking map that shows no route: the empty route state. */
typealias NoRoute = app.list.model.RouteEmpty
