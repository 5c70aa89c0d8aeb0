/*
 * Retrofit endpoints that read an event's shortcut list and single shortcuts.
 */
package api

import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.Shortcut
import retrofit2.http.GET
import retrofit2.http.Path

interface ShortcutApi {
    /**
     * Shortcut id comes first in the signature, event id first in the URL.
     */
    @GET("events/{eventId}/shortcuts/{shortcutId}")
    suspend fun getShortcut(@Path("shortcutId") shortcutId: Long, @Path("eventId") eventId: Long): Shortcut

    @GET("events/{eventId}/shortcuts")
    suspend fun getShortcuts(@Path("eventId") eventId: Long): List<ListShortcut>
}
