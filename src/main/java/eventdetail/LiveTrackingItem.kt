package eventdetail

/** A click on an event's live tracking item: hands the clicked position to onLiveClick. */
class LiveTrackingItem(private val onLiveClick: (Int) -> Unit) : (Any?) -> Any? {
    override fun invoke(position: Any?): Any? {
        onLiveClick(position as Int)
        return Unit
    }
}
