/*
 * Shows a shared list of chat message items in a RecyclerView. Each row's view type comes from the
 * item's content type, and creating, binding and recycling holders is handed to a view holder
 * factory that is built in init with a layout delegate. Binding also reports the loaded position
 * to the chat fragment and, for the chat adapter type, asks it to scroll to the bottom.
 */
package chat.messages

import adapter.MessageAdapterType
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager as k0_2
import androidx.recyclerview.widget.RecyclerView
import callbacks.ViewHolderCallback
import com.garnoro.close.R
import com.garnoro.close.ui.chat.ChatFragment
import config.RemoteConfig
import content.ChatMessageItem
import delegate.ChatMessageDelegate
import chat.messages.ChatViewHolderFactory as MessageViewHolderFactory
import app.survey.ui.ChatMessageViewHolder
import java.util.ArrayList
import java.util.HashMap
import app.sync2.MessageTemplateEngine

class ChatMessageAdapter(
    val chatFragment: ChatFragment,
    context: Context,
    val messageContents: ArrayList<*>,
    val messageAdapterType: MessageAdapterType,
    remoteConfig: RemoteConfig,
    fragmentManager: k0_2?,
    chatTracker: ChatTracker,
    templateService: MessageTemplateEngine
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed into every bind, so a change shows only on rows bound after it.
     */
    var showFooter: Boolean = false
    /**
     * Both colours are read once from the context given to the constructor.
     */
    var incomingTextColor: Int = context.getColor(R.color.colorRoomTextIncoming)
    var outgoingTextColor: Int = context.getColor(R.color.colorRoomTextOutgoing)
    val viewHolderFactory: MessageViewHolderFactory

    val layoutDelegate : ChatMessageDelegate

    /** The rows shown, under the chat screen's name. */
    val items: ArrayList<*> get() = messageContents

    /** Whether the chat socket is connected; rows show their times while it is not. */
    var isChatConnected: Boolean = false

    /** The show's colours the rows use, once the chat screen knows them. */
    var showBackgroundColor: Int? = null
    var showForegroundColor: Int? = null

    /** The videos playing in the rows, paused and resumed with the screen. */
    val playbackController = PlaybackController()

    init {
        val inflater: LayoutInflater = chatFragment.onGetLayoutInflater(null)
        // The delegate must exist before the factory is built, because the factory takes it as an
        // argument.
        layoutDelegate = ChatMessageDelegate(this, chatFragment, context)
        HashMap<Any, Any>()
        viewHolderFactory = MessageViewHolderFactory(chatFragment, this.layoutDelegate, remoteConfig, this, inflater, chatTracker, templateService, fragmentManager, ViewHolderCallback(6))
    }

    /**
     * The adapter holds the list it was given, so any change to that list needs a matching notify
     * call.
     */
    override fun getItemCount(): Int { return messageContents.size }

    /**
     * Every element must be a ChatMessageItem, or this cast throws.
     */
    override fun getItemViewType(position: Int): Int { return (messageContents[position] as ChatMessageItem).contentType.viewType }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The factory must produce ChatMessageViewHolder instances, or this cast throws.
        val chatMessageViewHolder = holder as ChatMessageViewHolder
        chatFragment.chatMessagePositionIsLoaded(position)
        val itemView: View = holder.itemView
        // True only for the last row: with five items, only position 4 gets true.
        val showRedacted: Boolean = position == messageContents.size - 1
        chatMessageViewHolder.bind(position, messageContents[position] as ChatMessageItem?, showRedacted, showFooter)
        if (messageAdapterType == MessageAdapterType.CHAT) {
            chatFragment.scrollToBottomIfNotScrolledByUser()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return viewHolderFactory.createViewHolder(viewType, parent,false)
    }

    /**
     * The safe cast skips holders of any other type without failing.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ChatMessageViewHolder)?.let { viewHolderFactory.onRecycled(it) }
    }
}
