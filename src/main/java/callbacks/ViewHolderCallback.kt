package callbacks

import app.survey.ui.ChatMessageViewHolder

/**
 * The chat list's view holder lambdas, one per kind. 6: a row that leaves the list stops what it
 * plays (the chat adapter calls it when a row is recycled).
 */
class ViewHolderCallback(private val kind: Int) : (ChatMessageViewHolder) -> Unit {
    override fun invoke(holder: ChatMessageViewHolder) {
        when (kind) {
            6 -> holder.onRecycled()
            else -> throw IllegalArgumentException("No view holder callback of kind $kind")
        }
    }
}
