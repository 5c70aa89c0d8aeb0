/*
 * Turns a click position into a listener call. The adapter creates one handler per card holder,
 * with a tag naming the notification subclass, and invoke casts the item at that position and
 * passes it to the adapter's listener.
 */
package notification.ui

import kotlin.Function1 as Callback
import nu.veldezo.event_core.data.model.Notification

class NotificationClickHandler(
    val state: NotificationAdapter,
    val tag: Int
) : Callback<Any?, Any?> {

    /**
     * The argument must be an Int position. A tag that does not match the item's class throws
     * ClassCastException, and tag 5, like any tag above 4, expects Notification.Article.
     */
    override fun invoke(claims: Any?): Any? {
        val position = claims as Int
        when (tag) {
            0 -> state.listener.invoke(state.getItem(position) as Notification.General)
            1 -> state.listener.invoke(state.getItem(position) as Notification.OfficialResults)
            2 -> state.listener.invoke(state.getItem(position) as Notification.ParticipantStarted)
            3 -> state.listener.invoke(state.getItem(position) as Notification.ParticipantPassed)
            4 -> state.listener.invoke(state.getItem(position) as Notification.ParticipantFinished)
            else -> state.listener.invoke(state.getItem(position) as Notification.Article)
        }
        return Unit
    }
}
