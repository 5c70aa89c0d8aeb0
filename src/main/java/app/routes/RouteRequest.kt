package app.routes

import nu.veldezo.event_core.data.model.Route

/** Loads the selected event's routes for the main view model to publish. */
interface RouteRequest {
    suspend fun loadRoutes(): List<Route>
}
