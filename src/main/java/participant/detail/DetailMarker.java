/*
 * Marker interface with no members, so implementing it requires nothing.
 */
package participant.detail;

public interface DetailMarker {

}
