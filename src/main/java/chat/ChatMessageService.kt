package chat

import android.content.Context
import app.di.SingletonComponent
import app.repository.RaceRepository
import app.routes.RouteRequest
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.first
import nu.veldezo.event_core.data.model.Route

/**
 * The open event's routes for the main view model: the courses of the event's stored races, read
 * through the application's component. A race without a course gives no route.
 */
class ChatMessageService(context: Context) : RouteRequest {
    private val application = context.applicationContext

    override suspend fun loadRoutes(): List<Route> {
        val component = (application as GeneratedComponentManager<*>).generatedComponent() as SingletonComponent
        val races = (component.raceRepositoryProvider.get() as RaceRepository).getRaces().first()
        return races.filter { it.route != null }.map { Route(it.id, it.name, it.route) }
    }
}
