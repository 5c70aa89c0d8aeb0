package startnumber

import nu.veldezo.event_core.data.model.Participant

// Where connecting a start number leads, as StartNumberViewModel.navigation holds it

/** The start number is stored for the event, the participant is not linked yet. */
object PendingConnection

/** The profile has no start number for the event. */
object NotConnected

/** The profile is linked to the participant. */
class Connected(val participant: Participant)

/** The server refused the start number (409: taken by another profile, 422: not a start number of the event). */
class ConnectError(val code: Int?)

/** The profile was fetched again. */
object ProfileRefreshed
