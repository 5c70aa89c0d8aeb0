/*
 * Builds the chat and info lists' rows in code rather than from layouts, using the inflater only
 * to turn dp into pixels. createViewHolder picks the row class by view type, and MessageRow then
 * tells its items apart by their class each time it is bound. Each MessageRow keeps the message it
 * last bound in its message field, which its click listener and onBecomeVisible read later. Queued
 * and unrecognised items clear that field, so those rows ignore clicks and never start a video.
 */
package chat.messages

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.survey.ui.ChatMessageViewHolder
import app.survey.ui.SurveyFocusListener
import app.survey.ui.SurveyMessageHolder
import app.sync2.MessageTemplateEngine
import app.sync2.VIDEO_AUTO_PLAYED_FLAG
import com.bumptech.glide.Glide
import com.garnoro.close.ui.chat.ChatFragment
import config.RemoteConfig
import content.ChatItemType
import content.ChatMessageContent
import content.ChatMessageGroup
import content.ChatMessageItem
import content.ChatMessageItemHeader
import content.ChatMessageItemQueued
import content.ChatMessagePillGroup
import delegate.ChatMessageDelegate
import entities.ChatMessage
import enums.ChatMessageType
import java.text.DateFormat
import question.SurveyQuestionType

/**
 * Makes the chat and info lists' rows by view type (ChatItemType): the info header, a message
 * (with its picture, title, text and time), a carousel group, a message with its pills, and a
 * message still in the send queue.
 */
class ChatViewHolderFactory(
    private val chatFragment: ChatFragment,
    private val delegate: ChatMessageDelegate,
    private val remoteConfig: RemoteConfig,
    private val adapter: ChatMessageAdapter,
    private val inflater: LayoutInflater,
    private val chatTracker: ChatTracker,
    private val templateService: MessageTemplateEngine,
    private val fragmentManager: FragmentManager?,
    val onRecycled: (ChatMessageViewHolder) -> Unit,
) {
    /**
     * Only the header and group view types get rows of their own; every other view type falls to
     * MessageRow.
     */
    fun createViewHolder(viewType: Int, parent: ViewGroup, attachToRoot: Boolean): ChatMessageViewHolder =
        when (viewType) {
            // With adjustViewBounds and a wrapping height, the header's height follows the
            // picture's aspect ratio across the full width.
            ChatItemType.HEADER.viewType -> HeaderRow(ImageView(parent.context).apply {
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
            ChatItemType.GROUP.viewType -> GroupRow(column(parent))
            else -> MessageRow(column(parent))
        }

    /**
     * A vertical column whose side padding is twice its top and bottom padding: at density 2,
     * dp(12) is 24 px on the sides and 12 px above and below.
     */
    private fun column(parent: ViewGroup) = LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        val padding = dp(12)
        setPadding(padding, padding / 2, padding, padding / 2)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Multiplies by the screen density and truncates toward zero, so 12 dp at density 2.625 is
     * 31.5, which becomes 31 px.
     */
    private fun dp(value: Int) = (value * inflater.context.resources.displayMetrics.density).toInt()

    /** The info space's header: the show's header picture. */
    inner class HeaderRow(private val imageView: ImageView) : ChatMessageViewHolder(imageView) {
        // A non-header item or a header without a picture clears the image, so a reused view does
        // not keep the previous picture.
        override fun bind(position: Int, item: ChatMessageItem?, showRedacted: Boolean, showFooter: Boolean) {
            val file = (item as? ChatMessageItemHeader)?.headerImage
            if (file != null) Glide.with(imageView).load(file).into(imageView) else imageView.setImageDrawable(null)
        }
    }

    /** A message (or a message with its pills, or one still queued): picture, title, text, time. */
    inner class MessageRow(private val row: LinearLayout) : ChatMessageViewHolder(row), SurveyMessageHolder {
        override val fragment: ChatFragment get() = chatFragment
        /** The answer fields of the survey's free-text questions, under the message. */
        private val surveyFields = LinearLayout(row.context).apply { orientation = LinearLayout.VERTICAL }
        private val title = TextView(row.context).apply { setTypeface(typeface, Typeface.BOLD) }
        private val picture = ImageView(row.context).apply { adjustViewBounds = true }
        private val body = TextView(row.context)
        private val footer = TextView(row.context).apply { textSize = 11f }
        /**
         * The bound message, or null for queued and unrecognised items.
         */
        private var message: ChatMessage? = null

        /**
         * The children are added once and in this order; binding only changes their contents and
         * visibility. The listener reads message and bindingAdapterPosition when it is clicked, so
         * it follows whatever was bound last.
         */
        init {
            listOf(title, picture, body, surveyFields, footer).forEach { row.addView(it) }
            row.setOnClickListener { message?.let { delegate.onMessageClick(it, bindingAdapterPosition) } }
        }

        /**
         * A queued item is matched before general content. For content, showRedacted turns the
         * time on just as showFooter does.
         */
        override fun bind(position: Int, item: ChatMessageItem?, showRedacted: Boolean, showFooter: Boolean) {
            when (item) {
                is ChatMessageItemQueued -> bindQueued(item)
                is ChatMessageContent -> bindMessage(item, showFooter || showRedacted)
                else -> {
                    // Any other item drops the message, so clicks on this row do nothing.
                    message = null
                    listOf(title, body, footer).forEach { it.text = null }
                }
            }
        }

        private fun bindMessage(content: ChatMessageContent, withTime: Boolean) {
            val chatMessage = content.chatMessage
            message = chatMessage
            // Undoes the half transparency that bindQueued may have left on a reused row.
            row.alpha = 1f
            val outgoing = chatMessage.origin == ChatMessageType.APP_USER
            row.gravity = if (outgoing) Gravity.END else Gravity.START
            // The message's own colour wins when it parses. Otherwise the user's own messages use
            // outgoingTextColor, and other messages use showForegroundColor, then
            // incomingTextColor when that is null.
            val textColor = parseColor(chatMessage.textColor)
                ?: if (outgoing) adapter.outgoingTextColor else adapter.showForegroundColor ?: adapter.incomingTextColor
            // Without a usable colour of its own, the user's own message takes showBackgroundColor
            // (dark grey when null), and any other message has no background.
            val background = parseColor(chatMessage.backgroundColor)
                ?: if (outgoing) adapter.showBackgroundColor ?: Color.DKGRAY else Color.TRANSPARENT
            row.setBackgroundColor(background)
            title.text = chatMessage.title
            title.visibility = if (chatMessage.title.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
            // The bodies of the group's other messages, skipping the shown one by uuid and any
            // pill without a body. Content that is not a pill group gives none.
            val pills = (content as? ChatMessagePillGroup)?.items.orEmpty()
                .filter { it.chatMessage.uuid != chatMessage.uuid }.mapNotNull { it.chatMessage.body }
            // Falls back to the description when the body is null, then puts each pill on its own
            // line, so "Pick one" with pills "Yes" and "No" becomes three lines.
            body.text = (listOfNotNull(chatMessage.body ?: chatMessage.description) + pills).joinToString("\n")
            listOf(title, body, footer).forEach { it.setTextColor(textColor) }
            // The time shows when the caller asks for it or while the chat is disconnected.
            footer.text = if (withTime || !adapter.isChatConnected) {
                DateFormat.getTimeInstance(DateFormat.SHORT).format(chatMessage.messageTime)
            } else {
                null
            }
            bindSurveyFields(content)
            // Only image messages show a picture; the url of any other type is ignored.
            val pictureUrl = chatMessage.url.takeIf { chatMessage.type == ChatMessageDelegate.TYPE_IMAGE }
            if (pictureUrl != null) {
                picture.visibility = android.view.View.VISIBLE
                Glide.with(picture).load(pictureUrl).into(picture)
            } else {
                picture.visibility = android.view.View.GONE
            }
        }

        /** A field for each free-text question of the message's survey, holding the answer given so far. */
        private fun bindSurveyFields(content: ChatMessageContent) {
            // Clearing first keeps a reused row from showing the previous message's fields; a
            // message without a survey ends here with none.
            surveyFields.removeAllViews()
            val survey = content.survey ?: return
            // Matches the question's type string against the enum constant's name.
            survey.questions.map { it.question() }.filter { it.questionType == SurveyQuestionType.TEXT.name }.forEach { question ->
                surveyFields.addView(EditText(row.context).apply {
                    hint = question.name
                    // Prefills the answer stored locally under this message, question and chat. A
                    // missing view model or a missing answer leaves the field empty.
                    setText(chatFragment.viewModel?.getValueFromLocalAnswers(content.chatMessage.uuid, question.id, content.chatMessage.chatId)?.stringValue)
                    onFocusChangeListener = SurveyFocusListener(this@MessageRow, content, survey, question, this)
                })
            }
        }

        /**
         * bindMessage restores the alpha and visibility changed here; the time comes from the
         * queue entry and always shows.
         */
        private fun bindQueued(item: ChatMessageItemQueued) {
            message = null
            surveyFields.removeAllViews()
            row.gravity = Gravity.END
            row.alpha = 0.5f
            title.visibility = android.view.View.GONE
            picture.visibility = android.view.View.GONE
            body.text = item.queueItem.message
            footer.text = DateFormat.getTimeInstance(DateFormat.SHORT).format(item.queueItem.createdAt)
        }

        /** A video message that has not played by itself yet starts once its row is fully shown. */
        override fun onBecomeVisible() {
            val chatMessage = message ?: return
            // All three must hold: a video message, its auto-played bit still clear, and the
            // remote switch on, which defaults to on.
            if (chatMessage.type == ChatMessageDelegate.TYPE_VIDEO &&
                chatMessage.localStateFlags and VIDEO_AUTO_PLAYED_FLAG == 0L &&
                remoteConfig.getBoolean(AUTO_PLAY_VIDEOS, true)
            ) {
                chatFragment.onItemBecomeVisibleListener(chatMessage)
            }
        }

        override fun onRecycled() {
            // Cancels any pending picture load so it cannot land in the row after it is reused.
            Glide.with(picture).clear(picture)
        }
    }

    /** A carousel: its messages one under the other, each reported when shown. */
    inner class GroupRow(private val row: LinearLayout) : ChatMessageViewHolder(row) {
        override fun bind(position: Int, item: ChatMessageItem?, showRedacted: Boolean, showFooter: Boolean) {
            // Rebuilt on every bind; an item that is not a group leaves the row empty.
            row.removeAllViews()
            val group = item as? ChatMessageGroup ?: return
            // Only content items become lines, and their count is the total the tracker is given.
            val messages = group.items.filterIsInstance<ChatMessageContent>()
            messages.forEachIndexed { index, content ->
                val chatMessage = content.chatMessage
                row.addView(TextView(row.context).apply {
                    text = listOfNotNull(chatMessage.title, chatMessage.body).joinToString("\n")
                    setPadding(0, dp(4), 0, dp(4))
                    // Uses the delegate's click without a position, unlike MessageRow.
                    setOnClickListener { delegate.onMessageClick(chatMessage) }
                })
                // Positions are one-based and reported on each bind, so three messages report 1 of
                // 3, 2 of 3 and 3 of 3.
                chatTracker.trackCarouselItemDisplayed(chatMessage, index + 1, messages.size)
            }
        }
    }

    /**
     * A null, blank or unparseable colour gives null, because runCatching absorbs the exception
     * from Color.parseColor; callers then use their fallback colour.
     */
    private fun parseColor(value: String?): Int? =
        value?.takeIf { it.isNotBlank() }?.let { runCatching { Color.parseColor(it) }.getOrNull() }

    companion object {
        /** The remote switch that lets a video message start by itself once shown. */
        const val AUTO_PLAY_VIDEOS = "auto_play_videos"
    }
}
