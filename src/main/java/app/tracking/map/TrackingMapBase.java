/*
 * Abstract class with no members, so subclasses gain nothing from it beyond the type.
 */
package app.tracking.map;

public abstract class TrackingMapBase {
}
