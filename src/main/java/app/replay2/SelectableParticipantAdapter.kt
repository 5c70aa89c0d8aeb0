/*
 * Shows a list mixing String entries, drawn as headers from an inflated layout, with participant
 * entries drawn by Compose. c picks the view type from the entry's type and h builds the matching
 * holder. g fills only Compose holders, setting SelectableParticipantContent for the participant
 * and its colour entry; header holders get their clicks when created.
 */
package app.replay2

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import app.click.ParticipantDetailActions
import app.mellarel.DiffItemCallback
import app.passing.ComposeItemViewHolder
import app.passing.SelectableParticipantContent
import app.passing.SelectableParticipantViewHolder
import app.replay.ReplayStateCallback
import app.replay.SelectableParticipantWithColor
import app.clicks.setOnItemClick
import app.clicks.setOnViewClick
import app.util4.DispatchingLambda
import com.google.android.gms.internal.measurement.N1
import com.google.android.material.card.MaterialCardView
import nu.veldezo.event_core.data.model.Participant
import t4.G_2
import androidx.recyclerview.widget.RecyclerView.ViewHolder as o0_2

/**
 * raceId and colorProvider are handed to every Compose holder h creates.
 */
class SelectableParticipantAdapter(
    val raceId: Long,
    val participantClickListener: ParticipantDetailActions,
    val colorProvider: ReplayStateCallback
) : G_2<Any?, o0_2>(ITEM_CALLBACK) {

    override fun c(position: Int): Int {
        // Only String entries are headers; any other value, null included, is TYPE_ITEM.
        return when (p(position)) {
            is String -> TYPE_HEADER
            else -> TYPE_ITEM
        }
    }

    override fun g(holder: o0_2, position: Int) {
        val item = p(position)
        if (holder is ComposeItemViewHolder) {
            // A non-header entry must be a SelectableParticipantWithColor whose participant.item
            // is a Participant, or a ClassCastException follows.
            val listItem = item as SelectableParticipantWithColor
            val participant = listItem.participant.item as Participant
            holder.composeView.setContent {
                SelectableParticipantContent(holder, participant, listItem)
            }
        }
    }

    override fun h(viewGroup: ViewGroup, viewType: Int): o0_2 {
        return if (viewType == TYPE_HEADER) {
            // One handler serves both the item and its card.
            val onClick = DispatchingLambda(5, this)
            val view = N1.h(viewGroup, 2131558734, viewGroup, false)
            // A header layout without this card throws, naming the missing resource.
            val card = t6.g_2.p(2131362119, view) as MaterialCardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(2131362119)
                )
            val holder = SelectableParticipantViewHolder(view as FrameLayout)
            holder.setOnItemClick { onClick(it) }
            holder.setOnViewClick(card) { onClick(it) }
            holder
        } else {
            ComposeItemViewHolder(
                ComposeView(viewGroup.context),
                raceId,
                colorProvider
            )
        }
    }

    companion object {
        val ITEM_CALLBACK = DiffItemCallback<Any?>(12)

        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }
}
