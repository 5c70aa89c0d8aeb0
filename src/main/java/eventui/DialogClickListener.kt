/*
 * Routes a dialog button press to one of four actions chosen by kind. It casts target and argument
 * to the types that action expects. Kind 0 opens an email chooser for feedback, kind 1 removes a
 * follower through the followers screen's view model, kind 2 pins an event, and any other kind
 * pins a participant. A target or argument of the wrong type throws ClassCastException at click
 * time.
 */
package eventui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Follower
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.followers.FollowersFragment
import payment.PaymentApiHolder
import app.main.MainViewModel

class DialogClickListener(
    private val kind: Int,
    private val target: Any,
    private val argument: Any
) : DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface, i: Int) {
        // Only kind decides the action; the pressed button index is not read.
        when (kind) {
            0 -> {
                val dataSource = target as PaymentApiHolder
                val context = argument as Context

                val title = context.getString(R.string.event_title)

                // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps, while the
                // recipient and subject travel as extras.
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
                    putExtra(
                        Intent.EXTRA_SUBJECT,
                        context.getString(
                            R.string.feedback_request_subject,
                            title
                        )
                    )
                    putExtra(
                        Intent.EXTRA_TEXT,
                        """
                            |${context.getString(R.string.feedback_details)}
                            |
                            |
                        """.trimMargin()
                    )
                }
                // Wrapping in a chooser shows the picker, titled with feedback_type, on every
                // press instead of reusing a default app.
                context.startActivity(
                    Intent.createChooser(
                        intent,
                        context.getString(R.string.feedback_type)
                    )
                )
            }

            1 -> {
                val fragment = target as FollowersFragment
                val follower = argument as Follower
                val viewModel = fragment.viewModel
                val id = follower.id
                // Launching in viewModelScope lets the removal outlive the dialog, but it is
                // cancelled if the view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.removeFollower(follower)
                }
            }

            2 -> {
                val viewModel = target as MainViewModel
                val event = argument as Event
                viewModel.viewModelScope.launch {
                    viewModel.pinEvent(event)
                }
            }

            else -> {
                // This branch catches every kind other than 0, 1 and 2.
                val viewModel = target as MainViewModel
                val participant = argument as Participant
                viewModel.viewModelScope.launch {
                    viewModel.pinParticipant(participant)
                }
            }
        }
    }
}
