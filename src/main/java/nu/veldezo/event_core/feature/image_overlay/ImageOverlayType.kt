/*
 * Three overlay kinds; the declaration order fixes each value's ordinal.
 */
package nu.veldezo.event_core.feature.image_overlay

enum class ImageOverlayType {
    TIMELINE,
    TRACKING,
    ROUTE
}
