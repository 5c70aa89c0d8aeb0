package nu.veldezo.event_core.feature.profile

import android.widget.Toast
import androidx.fragment.app.Fragment
import app.live.LiveEvent
import errors.ErrorEvents
import nu.veldezo.shared.data.network.Status
import queue.EventQueue
import remote.Resource

/**
 * The base of the event and global profile screens (their Hilt bases extend it): the one-off
 * events and loaded resources of their view models are observed for as long as the screen's view
 * lives.
 */
abstract class ProfileScreenFragment : Fragment {
    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /** Runs [block] with each value the one-off event emits while the view lives. */
    fun <T> LiveEvent<T>.doOnEvent(block: (T) -> Unit) {
        observe(viewLifecycleOwner) { value -> block(value) }
    }

    /** Runs [block] once with each queued value while the view lives. */
    fun <T> EventQueue<T>.doOnEvent(block: (T) -> Unit) {
        observe(viewLifecycleOwner) { event -> event.dispatch(block) }
    }

    /** Runs [block] with the data of a successful load. */
    fun <T> Resource<T>?.doOnSuccess(block: (T) -> Unit) {
        val data = this?.data
        if (this?.status == Status.SUCCESS && data != null) block(data)
    }

    /** A failed load is reported to the app's error events, which show it to the user. */
    fun Resource<*>?.handleResourceError() {
        val error = this?.error
        if (this?.status == Status.ERROR && error != null) ErrorEvents.emit(error)
    }

    /** Shows the message of a profile toast. */
    fun handleErrorResponse(type: ProfileToastType) {
        val message = when (type) {
            ProfileToastType.QR_DETAILS -> getString(nu.veldezo.event_core.R.string.action_qr_details_missing)
            ProfileToastType.PROFILE_COMPLETE -> getString(nu.veldezo.event_core.R.string.profile_complete_message)
        }
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
