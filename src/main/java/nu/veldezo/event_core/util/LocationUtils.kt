/*
 * Holds only a two-valued direction enum, forward or backward, inside an otherwise empty object.
 */
package nu.veldezo.event_core.util

object LocationUtils {

    enum class Direction {
        FORWARD,
        BACKWARD
    }

}
