/*
 * Routes two kinds of taps by action code: action 0 follows a participant, and any other code
 * opens a chat message's detail sheet. The confirmed flag splits each path into a first step and a
 * confirmed step. A confirmed participant tap follows at once and an unconfirmed one first shows a
 * prompt, while a confirmed chat tap does nothing.
 */
package app.click

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.chat.content.ChatMessageContent
import app.chat.detail.ChatMessageDetailFragment
import app.survey.ui.ChatMessageDetailHost
import app.ui.compose.MessageDialog
import views.ViewFinder
import event.state.EventState
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.DialogBinding
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment

class DetailClickListener(
    val action: Int,
    val target: Any?,
    val payload: Any?,
    val confirmed: Boolean
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val fragment = target as ParticipantDetailBottomSheetFragment
                val participant = payload as Participant
                if (!confirmed) {
                    // A null event or an empty disclaimer both skip the custom dialog and fall
                    // back to the fragment's own action prompt.
                    if (!EventState.eventFlow.value?.disclaimer.isNullOrEmpty()) {
                        val context = fragment.requireContext()
                        val dialog = MessageDialog(context, 0)
                        val contentView = LayoutInflater.from(context).inflate(2131558452, null, false)
                        // The lookup returns null when the inflated layout lacks that view; that
                        // null becomes a NullPointerException naming the missing resource.
                        val imageView = ViewFinder.find(2131362711, contentView) as ImageView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: " + contentView.resources.getResourceName(2131362711)
                            )
                        val layout = contentView as CoordinatorLayout
                        imageView.setImageDrawable(context.getDrawable(2131231480))
                        val binding = dialog.binding as DialogBinding
                        // The dialog shows the inflated layout in place of its default content
                        binding.customContent.removeAllViews()
                        binding.customContent.addView(layout)
                        dialog.setHeader(2132018536)
                        dialog.setMessage(2132017199)
                        // Only the positive button gets a listener, a ParticipantDialogListener
                        // for this fragment with code 2. The negative button is set without one,
                        // and cancelable lets the dialog be dismissed without either button.
                        dialog.setPositiveButton(2132017742, ParticipantDialogListener(fragment, 2))
                        dialog.setNegativeButton(2132017571)
                        dialog.cancelable = true
                        dialog.show()
                    } else {
                        fragment.actionPrompt.value.show()
                    }
                } else {
                    // Once confirmed, the participant is followed immediately and no disclaimer
                    // check is made.
                    fragment.followParticipant(participant)
                }
            }
            else -> {
                val content = target as ChatMessageContent
                val host = payload as ChatMessageDetailHost
                if (!confirmed) {
                    val uuid = content.message.uuid
                    val detailFragment = ChatMessageDetailFragment()
                    val bundle = Bundle()
                    bundle.putString("ARGS_CHAT_MESSAGE_UUID", uuid)
                    // The message is identified only by its uuid. It is passed in the fragment
                    // arguments, so it is kept when the fragment is re-created.
                    detailFragment.arguments = bundle
                    detailFragment.show(host.fragmentManager, "ChatMessageDetailFragment")
                }
            }
        }
    }
}
