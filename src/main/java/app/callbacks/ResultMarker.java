/*
 * Empty interface; implementing it adds no methods, only a type to test against.
 */
package app.callbacks;

public interface ResultMarker {}
