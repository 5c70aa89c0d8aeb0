/*
 * Declares an empty marker interface that adds no methods or state.
 */
package app.data.query;

public interface CacheMarker {
}
