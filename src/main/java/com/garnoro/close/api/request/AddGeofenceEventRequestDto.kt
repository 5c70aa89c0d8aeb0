/*
 * Pairs a geofence id with one of exactly two nested event values, ENTER or EXIT.
 */
package com.garnoro.close.api.request

data class AddGeofenceEventRequestDto(
    val geofenceId: Long,
    val event: EventEnum
) {

    enum class EventEnum {
        ENTER, EXIT
    }
}
