/*
 * Declares no members, so it serves only as a shared type.
 */
package timeline;

public interface TimelineEntry {
}
