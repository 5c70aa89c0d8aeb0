/*
 * Interface with no methods, so it only serves as a type that classes can declare.
 */
package app.tracking.map;

public interface TrackingMapCallbacks {
}
