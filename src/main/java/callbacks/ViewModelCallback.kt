package callbacks

import app.chat2.ChatViewModel
import entities.Chat
import entities.EventEntity

/**
 * A view model's lambdas, one per kind. 9: the chat view model's show and chat, as its chat
 * tracker reads them each time it reports.
 */
class ViewModelCallback(private val kind: Int, private val target: Any) : () -> Pair<EventEntity?, Chat?> {
    override fun invoke(): Pair<EventEntity?, Chat?> = when (kind) {
        9 -> (target as ChatViewModel).showAndChat()
        else -> throw IllegalArgumentException("No view model callback of kind $kind")
    }
}
