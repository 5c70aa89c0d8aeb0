/*
 * Runs one chat screen as a two-page pager: page 0 is the info space and page 1 the chat space,
 * and each page has a ChatMessageAdapter over a list this fragment owns and edits in place.
 * onViewCreated reads the arguments, wires both lists and observes ChatViewModel's LiveData. Each
 * emission is merged by delta into displayChatMessageList or displayInfoMessageList with matching
 * notify calls, so every list edit and its adapter notification must stay in step. Survey
 * callbacks from list rows write answers into the view model's localSurveyAnswers and track
 * analytics, using show and chat as set by updateChatContent. A navigation path from the arguments
 * or from an in-app link is followed once the info items hold its target.
 */
package com.garnoro.close.ui.chat

import app.analytics.AnalyticsParams
import app.analytics.AnalyticsState
import app.analytics.AnalyticsTracker
import android.Manifest
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.helpers.AppHelpers
import base.BaseFragment
import content.ChatContent
import content.ChatMessageContent
import content.ChatMessageGroup
import content.ChatMessageItem
import content.ChatMessageItemHeader
import content.ChatMessageItemQueued
import content.ChatMessagePillGroup
import entities.PublicImageEntity
import chatitem.SearchState
import chatscreen.ChatInfoScrollListener
import chatscreen.ChatScrollListener
import chatscreen.MainPagerOnPageChangeListener
import chat.messages.CarouselPagerAdapter
import androidx.recyclerview.widget.DefaultItemAnimator as ChatItemAnimator
import chat.messages.ChatMessageAdapter
import chat.messages.ChatTracker
import app.chat2.ChatViewModel
import com.bumptech.glide.Priority
import com.bumptech.glide.signature.ObjectKey
import com.garnoro.close.R
import com.garnoro.close.ui.chat.viewer.ImageViewerActivity
import com.garnoro.close.ui.chat.viewer.PurchasesViewerActivity
import com.garnoro.close.ui.chat.viewer.TicketViewerActivity
import com.garnoro.close.ui.chat.viewer.VideoViewerActivity
import com.garnoro.close.utils.LogForCrashlyticsException
import com.garvizo.close.channel.sdk.CloseChannelController
import config.RemoteConfig
import databinding.ChatFragmentBinding
import detail.ChatMessageDetailFragment as MessageDetailFragment
import graph.CloseChannelGraph as ChannelComponent
import entities.AnswerValue
import entities.Chat
import entities.ChatMessage
import entities.EventEntity
import entities.LocalChatState
import entities.QueueItem
import entities.SurveyQuestion
import enums.ChatMessageType
import enums.EventType
import enums.PresenceState
import enums.PurchasedItemType
import enums.SurveyQuestionType
import enums.SurveyStatus
import enums.TabType
import enums.TimeValue
import app.events.AnalyticsEvent
import events.CallTrigger
import com.bumptech.glide.Glide as GlideApp
import helpers.ChatHelpers
import keyboard.KeyboardVisibilityObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import adapter.MessageAdapterType as ChatListType
import notification.NotificationSource
import permissionstate.PermissionState
import polling.PollerThread
import preferences.MainLooperHolder as PreferenceHelpers
import relation.SurveyFull
import app.sync2.AppUserService
import app.sync2.ChatStorageService
import app.sync2.KeystoreAesCipher
import app.sync2.MessageTemplateEngine
import app.sync2.SaveMode as ParticipantItem
import app.veldezo.util.UiHelpers
import tracking.ViewPositionTracker
import app.survey.ui.ChatMessageViewHolder
import app.util5.gone
import app.util5.visible
import java.net.URLDecoder
import java.util.Date
import java.util.TreeSet
import java.util.regex.Pattern
import kotlin.math.roundToInt

/**
 * Page index 0 of mainPager is the info space and index 1 is the chat space; isInfoSpaceDisplayed,
 * displayTab and onFragmentHidden all rely on this mapping, so reordering the pager's pages means
 * changing all three.
 */
class ChatFragment : BaseFragment() {

    /**
     * The ARGS_ keys are read from the fragment arguments in onViewCreated, updateChatContent and
     * handleErrorPaymentResultCode. The payment result code and the notification source are
     * removed from the arguments after use, so each acts once per fragment instance.
     */
    companion object {
        const val ARGS_DISPLAY_CHAT_HEADER = "ARGS_DISPLAY_CHAT_HEADER"
        const val ARGS_DISPLAY_INFO_SPACE_BACK_BUTTON = "ARGS_DISPLAY_INFO_SPACE_BACK_BUTTON"
        const val ARGS_KEY_CHAT_ID = "ARGS_KEY_CHAT_ID"
        const val ARGS_KEY_IS_NEW_CHAT = "ARGS_KEY_IS_NEW_CHAT"
        const val ARGS_KEY_NAVIGATION_PATH = "ARGS_KEY_NAVIGATION_PATH"
        const val ARGS_KEY_PAYMENT_RESULT_CODE = "ARGS_KEY_PAYMENT_RESULT_CODE"
        const val ARGS_KEY_REDIRECT_FROM_NOTIFICATION_SOURCE =
                "ARGS_KEY_REDIRECT_FROM_NOTIFICATION_SOURCE"
        const val ARGS_KEY_SHOULD_GO_TO_INFO_SPACE = "ARGS_KEY_SHOULD_GO_TO_INFO_SPACE"
        const val ARGS_KEY_SHOULD_SEND_STORAGE_VALUES = "ARGS_KEY_SHOULD_SEND_STORAGE_VALUES"
        const val ARGS_SHOW_BACKGROUND_COLOR = "ARGS_SHOW_BACKGROUND_COLOR"
        const val ARGS_SHOW_TEXT_COLOR = "ARGS_SHOW_TEXT_COLOR"
        private const val CHAT_MESSAGES_POLLING_FOR_INTERVAL_TIME_MS = 100L
        private const val REQUEST_CODE_CHOOSE_FROM_GALLERY = 3
        /**
         * This is the only request code that onActivityResult reacts to; any other result is
         * ignored.
         */
        private const val REQUEST_SHARE_LINK = 4
        private const val REQUEST_TAKE_CHAT_PHOTO = 1
        private const val REQUEST_TAKE_CHAT_PHOTO_CAMERA_API = 2
        private const val TAG = "ChatFragment"
        /**
         * Used by updateChatContent only when the navigation path, the
         * ARGS_KEY_SHOULD_GO_TO_INFO_SPACE argument and the stored local chat state all leave the
         * tab open.
         */
        private val DEFAULT_TAB = TabType.INFO_TAB
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws between the two, so any
     * callback that touches views must run while the view exists, which the viewLifecycleOwner
     * observers ensure.
     */
    private var _binding: ChatFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned from the channel graph in onViewCreated; ChatTracker reads its appUser once, at
     * construction in the same method.
     */
    internal lateinit var appUserService: AppUserService
    /**
     * Null until the first chat content arrives, and while it is null every tracking call in this
     * class is skipped. updateChatContent replaces it only when the incoming chat differs.
     */
    internal var chat: Chat? = null
    /**
     * Read with Bundle.getLong, which returns 0 for a missing key, so it is null only when the
     * arguments bundle itself is missing.
     */
    internal var chatId: Long? = null
    /**
     * Turns true after the first non-null chat, so start tracking and the first tab choice in
     * updateChatContent happen once per fragment instance.
     */
    private var chatIsLoadedAndStarted: Boolean = false
    private lateinit var chatMessageAdapter: ChatMessageAdapter
    /**
     * True while updateChatMessages merges a batch; chatMessagePositionIsLoaded does not start an
     * older-messages load while it is set.
     */
    private var chatMessagesAreUpdated: Boolean = false
    /**
     * Last seen chatLayout height in pixels; onChatLayoutChanged scrolls only when the height
     * differs from this value.
     */
    private var chatScrollHeight = 0
    lateinit var chatTracker: ChatTracker
    internal lateinit var encryptionService: KeystoreAesCipher
    /**
     * Cached result of the header-image brightness check in updateStatusBarAppearance: null means
     * not yet computed, true dark, false light or unreadable.
     */
    private var eventSpaceShowHeaderIsDark: Boolean? = null
    /**
     * Makes followNavigationPath act once per path; redirectDirectly sets it back to false when it
     * installs a new path.
     */
    private var hasFollowedNavigationPath = false
    private lateinit var infoMessageAdapter: ChatMessageAdapter
    private var isChatMessageTextTyped: Boolean = false
    /**
     * Set to true by displayTab once a pager page has been shown.
     */
    private var isChatNavigationReadyToDisplay = false
    /**
     * Updated by the KeyboardVisibilityObserver registered at the end of onViewCreated.
     */
    var isKeyboardVisible = false
    /**
     * Together with isUserDragging, blocks the automatic scroll to bottom in
     * scrollToBottomIfNotScrolledByUser while it is true.
     */
    var isScrolledByUser = false
    var isUserDragging = false
    /**
     * Previous socketConnected value. It starts null, so the first emission never counts as a
     * reconnection; only a change from false to true marks the chat visible again.
     */
    var lastIsSocketConnectedState: Boolean? = null
    /**
     * Compared with the incoming state in updateChatContent to decide whether the selected tab is
     * written back to the view model.
     */
    private var localChatState: LocalChatState? = null
    /**
     * Parsed link path. Its segments 2, 4, 5 and 6 are compared with chat, info or chat, ticket
     * and open to choose the tab, the ticket row and whether the ticket viewer opens.
     */
    private var navigationPath: SearchState? = null
    /**
     * Count of chat messages the list is meant to show. Inserts raise it by one, older-page loads
     * by 20 and removed pills lower it by one; updateChatMessages processes at least 50 messages
     * whatever its value.
     */
    private var numberOfMessageDisplayed = 0
    /**
     * Set before an older-messages load is posted and cleared when that load has run, so bind
     * callbacks in between cannot schedule a second load.
     */
    private var olderMessagesAreAdded = false
    /**
     * A new PollerThread is started in onFragmentVisible; it is interrupted when the fragment is
     * hidden or the presence state becomes CONNECTED.
     */
    private var pollerThread: Thread? = null
    var recyclerViewPositionTracker: ViewPositionTracker? = null
    private var redirectFromNotificationSource: NotificationSource? = null
    internal lateinit var remoteConfig: RemoteConfig
    /**
     * Pixel value of chat_list_scroll_by_user_threshold_dp, read in onViewCreated.
     */
    var scrollByUserThreshold: Int = 0
    /**
     * Pixel value of chat_list_scroll_smooth_threshold_dp. scrollToBottom animates only when the
     * content left below the viewport is at most this many pixels.
     */
    private var scrollSmoothThreshold = 0
    /**
     * Set from each chat content update; null until content arrives, which also skips tracking.
     */
    internal var show: EventEntity? = null
    /**
     * Null means no color. The arguments may set it, and updateChatContent overwrites it from the
     * show when the chat changes; applyShowColors only applies non-null values.
     */
    private var showBackgroundColor: Int? = null
    /**
     * Derived from the background luminance in updateChatContent: white on dark backgrounds, black
     * on light ones, unless set directly by the arguments.
     */
    private var showForegroundColor: Int? = null
    internal lateinit var templateService: MessageTemplateEngine
    internal var userContentList: List<PublicImageEntity>? = null
    var viewModel: ChatViewModel? = null

    /** The chat screen's analytics, made from the activity on first use. */
    val tracker: AnalyticsTracker by lazy { AnalyticsTracker(requireActivity()) }

    /** The part of the screen that fills in and sends surveys (the detail screen calls it). */
    internal val surveyController: ChatFragment get() = this

    /**
     * Backing list of chatMessageAdapter, shared by reference. Every add, remove or replace here
     * must be followed by the matching notify call at the same index, or the RecyclerView falls
     * out of step with the data.
     */
    private val displayChatMessageList = ArrayList<ChatMessageItem>()
    /**
     * Sorted by ChatMessage's natural ordering. It collects every message received and drops those
     * reported as removed.
     */
    private val chatMessageSet = TreeSet<ChatMessage>()
    /**
     * Queue item ids that have already been inserted into the chat list. A repeated id updates its
     * row instead of appending a second one.
     */
    private val previouslyQueuedChatMessageList = ArrayList<Long>()
    /**
     * Backing list of infoMessageAdapter, kept ordered by sortTime through the inserts in
     * updateInfoItems.
     */
    private val displayInfoMessageList = ArrayList<ChatMessageItem>()

    private val constraintWithPlusIcon = ConstraintSet()
    private val constraintWithoutPlusIcon = ConstraintSet()

    /**
     * Handed to list rows: a null message does nothing; otherwise the video viewer opens and the
     * view model marks the video as auto-played.
     */
    val onItemBecomeVisibleListener: (ChatMessage?) -> Unit = { chatMessage ->
        autoPlayVideoForChatMessage(chatMessage)
    }

    /**
     * When false, the info space gets a light status bar appearance whatever the header brightness
     * is.
     */
    var eventSpaceShowHeaderIsVisible = true
    private var displayChatHeader: Boolean = true
    var displayInfoSpaceBackButton: Boolean = true

    // Cleared after each content update so that a single update can skip the scroll to bottom
    private var shouldScrollOnNextContentUpdate = true

    /**
     * Kept as a field so that displayTab can call onPageSelected directly; ViewPager does not fire
     * that callback when setCurrentItem targets the page that is already shown.
     */
    private val mainPagerOnPageChangeListener = MainPagerOnPageChangeListener(this)

    private fun autoPlayVideoForChatMessage(chatMessage: ChatMessage?) {
        if (chatMessage != null) {
            goToVideoViewer(chatMessage)
            viewModel?.markVideoAutoPlayed(chatMessage)
        }
    }

    /**
     * Without a url the method only logs. The IO coroutine switches straight to Main, so the
     * decision and the navigation run on the main thread. Links that pass shouldOpenUrlInApp go to
     * redirectDirectly; all others go to an ACTION_VIEW intent for the system to handle.
     */
    internal fun openUrl(chatMessage: ChatMessage) {
        val url = chatMessage.url
        if (url != null) {
            context?.let { context ->
                GlobalScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        if (shouldOpenUrlInApp(chatMessage, url)) {
                            redirectDirectly(url)
                        } else {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }
                    }
                }
            }
            return
        }
        LogForCrashlyticsException(
            "open url will not work without url for " +
                "chatMessage.uuid: ${chatMessage.uuid}"
        )
    }

    private fun shouldOpenUrlInApp(chatMessage: ChatMessage, url: String) =
        chatMessage.openUrlInApp &&
            (url.startsWith("http://") || url.startsWith("https://")) &&
            !url.endsWith(".pdf")

    /**
     * Sets the survey status to CHANGED and stores it through the view model, then redraws the
     * row. notifyItemChanged throws IllegalStateException while the RecyclerView is computing a
     * layout or scrolling; the catch then skips the redraw.
     */
    internal fun changeSurvey(surveyFull: SurveyFull, position: Int) {
        viewModel?.let {
            surveyFull.surveyResult.status = SurveyStatus.CHANGED
            it.updateSurvey(surveyFull)
        }
        try {
            chatMessageAdapter.notifyItemChanged(position)
        } catch (e: IllegalStateException) {
            return
        }
    }

    /**
     * Resets the status from whether the survey was ever submitted: SEND when lastSubmissionDate
     * is set, otherwise SAVED. It also clears the unsent local answers for that message; nothing
     * happens without a view model.
     */
    internal fun recoverSurvey(surveyFull: SurveyFull) {
        viewModel?.let {
            surveyFull.surveyResult.status = if (surveyFull.surveyResult.lastSubmissionDate != null) {
                SurveyStatus.SEND
            } else {
                SurveyStatus.SAVED
            }

            it.updateSurvey(surveyFull)
            it.localSurveyAnswers[surveyFull.surveyResult.chatMessageUuid]?.clear()
        }
    }

    /**
     * Queues the locally collected survey answers for sending and tracks every answered question.
     */
    internal fun saveAndSendSurveyAnswers(chatMessage: ChatMessage, surveyFull: SurveyFull) {
        // The keyboard is hidden first, from whichever view has focus, so a text answer being
        // typed is closed before the answers are queued.
        activity?.let { activity ->
            activity.currentFocus?.let { focusedView ->
                AppHelpers.hideKeyboard(activity, focusedView)
            }
        }

        // Stays null when there is no view model, chat id or local answer map for this survey;
        // joinAnswerValues then gives an empty string for every question tracked below.
        var answers: ArrayList<AnswerValue>? = null

        viewModel?.let {
            val chatId = it.chatId

            val questionToAnswer = it.localSurveyAnswers[surveyFull.surveyResult.chatMessageUuid]
            if (chatId != null && questionToAnswer != null) {
                val surveyAnswers = ChatViewModel.buildAnswerValues(
                    surveyFull,
                    questionToAnswer,
                    chatId
                )
                answers = surveyAnswers
                val queueService = it.queueService
                // The queue write runs on the IO dispatcher and is not awaited, so the tracking
                // below can run before the answers are stored.
                GlobalScope.launch(Dispatchers.IO) {
                    queueService.addSurveyAnswers(chatId, surveyFull, surveyAnswers)
                }
            }
        }

        // Local copies let the null checks smart-cast the mutable fields.
        val tracker = tracker
        val event = show
        val chat = chat

        if (tracker != null && event != null && chat != null) {
            // One value-submit event per question in the survey, including unanswered questions,
            // which report an empty string; the overall submit event follows them.
            surveyFull.surveyQuestions.forEach { surveyQuestionWithOptions ->
                val surveyQuestion = surveyQuestionWithOptions.question
                val answerValueString = joinAnswerValues(answers, surveyQuestion.id)

                tracker.trackSurveyValueSubmit(
                    event,
                    chat,
                    chatMessage,
                    surveyQuestion,
                    answerValueString
                )
            }

            tracker.trackSurveySubmit(event, chat, chatMessage)
        }
    }

    /**
     * Called on each text change of a survey field. It stores the answer and turns off the next
     * automatic scroll to bottom, so the content update this edit causes does not move the list
     * away from the field.
     */
    internal fun surveyTextChanged(
        surveyFull: SurveyFull,
        question: SurveyQuestion,
        value: String
    ) {
        viewModel?.updateLocalSurveyAnswer(
            surveyFull,
            question.id,
            value
        )

        shouldScrollOnNextContentUpdate = false
    }

    /**
     * Empty text is neither stored nor tracked; otherwise the answer is stored and a value-change
     * event carries all of the question's current values.
     */
    internal fun surveyTextUnfocusedTracker(
        chatMessage: ChatMessage,
        surveyFull: SurveyFull,
        question: SurveyQuestion,
        value: String
    ) {
        val questionId = question.id

        if (value.isNotEmpty()) {
            val answers = viewModel?.updateLocalSurveyAnswer(
                surveyFull,
                questionId,
                value
            )

            val tracker = tracker
            val event = show
            val chat = chat

            if (tracker != null && event != null && chat != null) {
                tracker.trackSurveyValueChange(
                    event,
                    chat,
                    chatMessage,
                    question,
                    joinAnswerValues(answers, questionId)
                )
            }
        }
    }

    /**
     * Joins the values of one question with commas, taking intValue before stringValue for each
     * answer. For example, answers for question 7 holding intValue 3 and then stringValue b give
     * "3,b"; a null list or no match gives an empty string.
     */
    private fun joinAnswerValues(answers: List<AnswerValue>?, questionId: Long): String {
        var result = ""
        answers?.forEach { answerValue ->
            if (answerValue.questionId == questionId) {
                val value = answerValue.intValue?.toString() ?: answerValue.stringValue

                // No comma before the first value.
                result = if (result != "") {
                    "$result,$value"
                } else {
                    value.toString()
                }
            }
        }
        return result
    }

    /**
     * Unlike changeSurvey, a redraw refused during layout is dropped silently and tracking still
     * runs. The next automatic scroll to bottom is skipped, as it is for text edits.
     */
    internal fun surveyButtonOptionChanged(
        chatMessage: ChatMessage,
        surveyFull: SurveyFull,
        question: SurveyQuestion,
        value: String,
        position: Int
    ) {
        val id = question.id

        val answers = viewModel?.updateLocalSurveyAnswer(
            surveyFull,
            id,
            value
        )

        try {
            chatMessageAdapter.notifyItemChanged(position)
        } catch (e: IllegalStateException) {
        }

        val tracker = tracker
        val event = show
        val chat = chat

        if (tracker != null && event != null && chat != null) {
            tracker.trackSurveyValueChange(
                event,
                chat,
                chatMessage,
                question,
                joinAnswerValues(answers, id)
            )
        }

        shouldScrollOnNextContentUpdate = false
    }

    /**
     * Writes the slider value straight into localSurveyAnswers instead of going through
     * updateLocalSurveyAnswer. It creates the per-message map and the question's list when they
     * are missing, and uses only the first AnswerValue of that list. Nothing is stored without a
     * chat id, but the row is still redrawn and the change tracked.
     */
    internal fun surveySliderChanged(
        chatMessage: ChatMessage,
        surveyFull: SurveyFull,
        question: SurveyQuestion,
        value: Int,
        position: Int
    ) {
        viewModel?.let {
            val questionToAnswer = it.localSurveyAnswers
            val id = question.id
            val chatId = it.chatId
            if (chatId != null) {
                val surveyId = surveyFull.surveyResult.chatMessageUuid
                var localAnswer = questionToAnswer[surveyId]
                if (localAnswer == null) {
                    localAnswer = HashMap()
                    questionToAnswer[surveyId] = localAnswer
                }

                var values = localAnswer[id]
                if (values == null) {
                    values = ArrayList()
                    localAnswer[id] = values
                }

                if (values.isEmpty()) {
                    values.add(AnswerValue(id, chatId))
                }

                val answerValue = values[0]
                answerValue.intValue = value

                // allAnswered compares the number of answered questions of any kind with the
                // number of slider questions. For example, with 2 slider questions and one
                // answered, 1 >= 2 is false and the status stays NEW until the second is set.
                val sliderQuestions =
                    surveyFull.surveyQuestions.filter { sq ->
                        sq.question.questionType == SurveyQuestionType.SLIDER
                    }

                val allAnswered = localAnswer.size >= sliderQuestions.size

                // Only NEW moves to FILLED; surveys already saved, sent or changed keep their
                // status.
                if (surveyFull.surveyResult.status == SurveyStatus.NEW && allAnswered) {
                    surveyFull.surveyResult.status = SurveyStatus.FILLED
                }
            }
        }

        try {
            chatMessageAdapter.notifyItemChanged(position)
        } catch (e: IllegalStateException) {
        }

        val tracker = tracker
        val event = show
        val chat = chat

        if (tracker != null && event != null && chat != null) {
            tracker.trackSurveyValueChange(
                event,
                chat,
                chatMessage,
                question,
                value.toString()
            )
        }

        shouldScrollOnNextContentUpdate = false
    }

    /**
     * An unsent local answer wins. When there is no local answer, or its stringValue is null, the
     * first stored answer for the question is used.
     */
    internal fun getValueStringFromAnswers(
        surveyAnswers: List<AnswerValue>?,
        question: SurveyQuestion,
        chatMessageUuid: String
    ): String? {
        return viewModel?.getValueFromLocalAnswers(
            chatMessageUuid,
            question.id,
            chatId
        )?.stringValue ?: findAnswerForQuestion(
            surveyAnswers,
            question
        )?.stringValue
    }

    /**
     * Same precedence as getValueStringFromAnswers, applied to intValue.
     */
    internal fun getValueIntFromAnswers(
        surveyAnswers: List<AnswerValue>?,
        question: SurveyQuestion,
        chatMessageUuid: String
    ): Int? {
        return viewModel?.getValueFromLocalAnswers(
            chatMessageUuid,
            question.id,
            chatId
        )?.intValue ?: findAnswerForQuestion(
            surveyAnswers,
            question
        )?.intValue
    }

    /**
     * Null when no local answer exists for that message or for that question.
     */
    internal fun getAnswerList(
        question: SurveyQuestion,
        chatMessageUuid: String
    ): List<AnswerValue>? {
        return viewModel?.localSurveyAnswers?.get(chatMessageUuid)?.get(question.id)
    }

    private fun findAnswerForQuestion(
        surveyAnswers: List<AnswerValue>?,
        question: SurveyQuestion
    ): AnswerValue? {
        // The first stored answer of the question matches, whichever value is asked for.
        return surveyAnswers?.firstOrNull {
            it.questionId == question.id
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ChatFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clearing the binding here lets the view be released; any use of binding after this point
     * throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Stores the tab being left in the local chat state, but only when it differs, so the next
     * open can fall back to it in updateChatContent. It then clears the open-chat marker and
     * interrupts the poller.
     */
    override fun onFragmentHidden() {
        super.onFragmentHidden()

        val currentItem = binding.mainPager.currentItem
        viewModel?.let { vm ->
            vm.chatWithLocalState?.localChatState?.let { localState ->
                val currentChatTab = if (currentItem == 1) TabType.CHAT_TAB else TabType.INFO_TAB
                if (localState.selectedTab != currentChatTab) {
                    vm.updateLocalChatState(
                        localState.copy(
                            selectedTab = currentChatTab
                        )
                    )
                }
            }
        }

        ChatHelpers.clearOpenChat(context)
        pollerThread?.interrupt()
    }

    /**
     * Marks this chat as open together with which space is shown, tells the view model the chat is
     * visible and opened, and starts a fresh poller thread on each call.
     */
    override fun onFragmentVisible() {
        super.onFragmentVisible()

        ChatHelpers.setOpenChat(context, chatId, isInfoSpaceDisplayed())

        viewModel?.setChatVisible(true)
        viewModel?.onChatOpened(CallTrigger.OPEN_CHAT)

        pollerThread = PollerThread(this)
        pollerThread?.start()
    }

    /**
     * Pauses media playback in both lists while the fragment is paused; onResume resumes both.
     */
    override fun onPause() {
        super.onPause()
        chatMessageAdapter.playbackController.pause()
        infoMessageAdapter.playbackController.pause()
    }

    override fun onResume() {
        super.onResume()
        chatMessageAdapter.playbackController.resume()
        infoMessageAdapter.playbackController.resume()
    }

    /**
     * Setup order matters: dependencies come from the channel graph, the view model and its chat
     * id must exist before the adapters and observers, and loadChat is called only after every
     * observer is registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        CloseChannelController.getInstance(requireActivity().application)
        // The graph is read right after getInstance is called with the application; the cast
        // throws ClassCastException if the graph is of another type.
        val graph = CloseChannelController.graph as ChannelComponent
        remoteConfig = graph.remoteConfigProvider.get()
        appUserService = graph.appUserServiceProvider.get()
        val application = graph.applicationProvider.get()
        val chatService = graph.chatService()
        val chatStorageService = ChatStorageService(graph.chatStorageDaoProvider.get())
        val keystoreAesCipher = KeystoreAesCipher()
        templateService = MessageTemplateEngine(
            application,
            chatService,
            chatStorageService,
            keystoreAesCipher
        )

        // A second KeystoreAesCipher, separate from the one given to the template engine, used by
        // redirectDirectly to get the key for decrypting chat hashes.
        encryptionService = KeystoreAesCipher()

        // Scoped to this fragment, so the same ChatViewModel survives configuration changes for as
        // long as the fragment does.
        val chatViewModel = ViewModelProvider(this)[ChatViewModel::class.java]
        viewModel = chatViewModel

        // as? gives null both for a missing value and for a value of another type.
        redirectFromNotificationSource = arguments?.getSerializable(
            ARGS_KEY_REDIRECT_FROM_NOTIFICATION_SOURCE
        ) as? NotificationSource
        // The containsKey check keeps the color null when it is absent, because getInt alone would
        // return 0.
        showBackgroundColor = arguments
            ?.takeIf { it.containsKey(ARGS_SHOW_BACKGROUND_COLOR) }
            ?.getInt(ARGS_SHOW_BACKGROUND_COLOR)
        showForegroundColor = arguments
            ?.takeIf { it.containsKey(ARGS_SHOW_TEXT_COLOR) }
            ?.getInt(ARGS_SHOW_TEXT_COLOR)
        // The header and the back button are shown by default unless the arguments turn them off.
        displayChatHeader = arguments?.getBoolean(
            ARGS_DISPLAY_CHAT_HEADER,
            true
        ) ?: true
        displayInfoSpaceBackButton = arguments?.getBoolean(
            ARGS_DISPLAY_INFO_SPACE_BACK_BUTTON,
            true
        ) ?: true

        // Also handed to the view model, which loadChat relies on to know which chat to load.
        chatId = arguments?.getLong(ARGS_KEY_CHAT_ID)
        chatViewModel.chatId = chatId

        arguments?.getBoolean(ARGS_KEY_IS_NEW_CHAT, false)
        chatViewModel.shouldSendStorageValues =
            arguments?.getBoolean(ARGS_KEY_SHOULD_SEND_STORAGE_VALUES, false) ?: false

        // An empty string counts as no path.
        val navigationPathString = arguments?.getString(ARGS_KEY_NAVIGATION_PATH)
        if (!navigationPathString.isNullOrEmpty()) {
            navigationPath = SearchState(navigationPathString)
        }

        if (chatId == null) {
            LogForCrashlyticsException("Can not start ChatFragment. Chat id = null))", null)
            activity?.finish()
        }

        // The lambda reads show and chat each time it is called, so the tracker sees the values
        // later set by updateChatContent.
        chatTracker = ChatTracker(tracker, appUserService.appUser) { Pair(show, chat) }

        // offscreenPageLimit 2 keeps both pages built. Page 0 is selected until displayTab chooses
        // the tab once the first chat content has arrived.
        binding.mainPager.adapter = CarouselPagerAdapter()
        binding.mainPager.offscreenPageLimit = 2
        binding.mainPager.currentItem = 0
        binding.mainPager.addOnPageChangeListener(mainPagerOnPageChangeListener)

        // The fragment is attached during onViewCreated, so context is non-null here; the lateinit
        // adapter set in this block is assumed by onPause, onResume and the update methods.
        context?.let {
            chatMessageAdapter =
                ChatMessageAdapter(
                    this,
                    it,
                    displayChatMessageList,
                    ChatListType.CHAT,
                    remoteConfig,
                    parentFragmentManager,
                    chatTracker,
                    templateService
                )
            binding.chatRecyclerView.adapter = chatMessageAdapter
            // stackFromEnd makes a short list sit at the bottom, next to the input area, as chat
            // lists do.
            val linearLayoutManager = LinearLayoutManager(it).apply {
                stackFromEnd = true
            }
            binding.chatRecyclerView.layoutManager = linearLayoutManager

            val itemAnimator = ChatItemAnimator()

            // DefaultItemAnimator is a SimpleItemAnimator, so the cast holds. With change
            // animations off, notifyItemChanged rebinds a row in place without the cross-fade.
            binding.chatRecyclerView.itemAnimator = itemAnimator
            (binding.chatRecyclerView.itemAnimator as SimpleItemAnimator)
                .supportsChangeAnimations = false

            // getDimension returns pixels for this device's density, rounded to whole pixels here.
            scrollByUserThreshold =
                it.resources.getDimension(R.dimen.chat_list_scroll_by_user_threshold_dp).roundToInt()

            scrollSmoothThreshold =
                it.resources.getDimension(R.dimen.chat_list_scroll_smooth_threshold_dp).roundToInt()

            binding.chatRecyclerView.addOnScrollListener(
                ChatScrollListener(
                    this
                )
            )
        }

        context?.let {
            infoMessageAdapter =
                ChatMessageAdapter(
                    this,
                    it,
                    displayInfoMessageList,
                    ChatListType.INFO,
                    remoteConfig,
                    parentFragmentManager,
                    chatTracker,
                    templateService
                )
            binding.infoRecyclerView.adapter = infoMessageAdapter
            // The info list keeps the default top-down layout, unlike the chat list.
            val infoLayoutManager = LinearLayoutManager(it)
            binding.infoRecyclerView.layoutManager = infoLayoutManager
            binding.infoRecyclerView.setHasFixedSize(true)
            // The position tracker calls trackVisibleItem with the adapter position of each info
            // row it reports as visible.
            recyclerViewPositionTracker =
                ViewPositionTracker(
                    infoLayoutManager,
                    binding.infoRecyclerView,
                    infoMessageAdapter
                ) { position ->
                    trackVisibleItem(position)
                }

            val chatInfoScrollListener = ChatInfoScrollListener(this, it)
            binding.infoRecyclerView.addOnScrollListener(chatInfoScrollListener)
        }

        when (displayChatHeader) {
            true -> binding.chatHeader.visible()
            else -> binding.chatHeader.gone()
        }

        when (displayInfoSpaceBackButton) {
            true -> binding.infoBackButton.visible()
            else -> binding.infoBackButton.gone()
        }

        // Applies the argument colors now; updateChatContent applies them again after deriving
        // colors from the show.
        applyShowColors()

        binding.infoBackButton.setOnClickListener {
            goBackOrFinish()
        }

        binding.chatHeaderBackButton.setOnClickListener {
            goBackOrFinish()
        }

        // Fires on every layout pass; onChatLayoutChanged reacts only when the height has changed,
        // such as on a resize.
        binding.chatLayout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            onChatLayoutChanged()
        }

        // cancelAll removes every notification this app has posted, not only the ones for this
        // chat.
        val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager?

        notificationManager?.cancelAll()

        subscribeUi(chatViewModel)

        // Observers are bound to viewLifecycleOwner, so they stop once the view is destroyed and
        // binding would throw.
        chatViewModel.chatContent.observe(viewLifecycleOwner) {
            updateChatContent(it)
        }
        chatViewModel.chatMessages.observe(viewLifecycleOwner) {
            updateChatMessages(it)
        }
        chatViewModel.infoItems.observe(viewLifecycleOwner) {
            updateInfoItems(it)
        }
        chatViewModel.queuedChatMessages.observe(viewLifecycleOwner) {
            updateQueuedChatMessages(it)
        }
        chatViewModel.locationPermissionState.observe(viewLifecycleOwner) {
            updateLocationPermissionState(it, chatViewModel)
        }
        chatViewModel.presenceState.observe(viewLifecycleOwner) {
            chatPresenceStateUpdated(it)
        }
        chatViewModel.removedChatMessages.observe(viewLifecycleOwner) {
            processRemovedMessages(it)
        }
        // A drop and a return of the socket connection sets the chat visible again; repeated true
        // values do nothing.
        chatViewModel.socketConnected.observe(viewLifecycleOwner) { isConnected ->
            if (lastIsSocketConnectedState == false && isConnected == true) {
                chatViewModel.setChatVisible(true)
            }
            lastIsSocketConnectedState = isConnected
        }

        // Starts loading the chat, its messages, queued items and socket state
        chatViewModel.loadChat()

        trackNotificationRedirect()

        handleErrorPaymentResultCode()

        KeyboardVisibilityObserver(view, this).onVisibilityChanged = { isVisible ->
            isKeyboardVisible = isVisible
        }
    }

    /**
     * A notification for another chat, or arriving before a chat id is known, is logged and
     * ignored. A null shouldGoToInfoSpace keeps the current tab; otherwise the tab switches only
     * when it differs from the one shown.
     */
    internal fun handlePushNotificationRedirect(
        notificationChatId: Long,
        notificationSource: NotificationSource,
        shouldGoToInfoSpace: Boolean?
    ) {
        if (chatId == null || chatId != notificationChatId) {
            LogForCrashlyticsException(
                "Redirect form push notification with incorrect chatId",
                null
            )
            return
        }

        if (shouldGoToInfoSpace != null) {
            if (shouldGoToInfoSpace != isInfoSpaceDisplayed()) {
                when {
                    shouldGoToInfoSpace -> displayTab(TabType.INFO_TAB)
                    else -> displayTab(TabType.CHAT_TAB)
                }
            }
        }

        // The source is tracked right away and then cleared by trackNotificationRedirect.
        redirectFromNotificationSource = notificationSource
        trackNotificationRedirect()
    }

    /**
     * Follows an in-app link that targets this chat while the chat is already open
     */
    private fun redirectDirectly(url: String) {
        // Only paths whose first segment is app are accepted. split("/") on a path that starts
        // with a slash yields an empty first element, so /app/chat/12/info gives ["", "app",
        // "chat", "12", "info"] and list[1] is app. A parse failure also gives null.
        val state = try {
            val path = Uri.parse(url).path
            if (path != null) {
                val list = path.split("/")
                if (list.size > 1 && list[1] == "app") {
                    SearchState(path)
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }

        if (state != null) {
            // Only states whose segment 2 is chat carry a chat reference, read from segment 3;
            // without one, nothing happens.
            val stateChatId = if (state.segment(2) == "chat") state.segment(3) else null

            stateChatId?.let { id ->
                val stateIsCurrentChat = if (state.segment(2) == "chat") {
                    state.segment(3) == "current"
                } else {
                    null
                }

                if (stateIsCurrentChat != true) {
                    // A reference made only of digits is compared with chat.id. A non-numeric one
                    // gives null, and a numeric one that differs gives false, so both go on to the
                    // hash comparison and then to decryption.
                    val idIsModelId = Pattern.compile("\\d+").matcher(id).matches()
                    val targetId = if (idIsModelId) {
                        id == chat?.id.toString()
                    } else {
                        null
                    }

                    when {
                        targetId == true -> {
                            // Link points to this chat by id
                        }

                        id == chat?.chatHash -> {
                            // Link points to this chat by its hash
                        }

                        else -> {
                            // Encrypted chat hash, "-" and "_" stand for "+" and "/"
                            val urlId = URLDecoder.decode(id, "UTF-8")

                            val encryptedChatHash =
                                urlId.replace("-", "+")
                                    .replace("_", "/")

                            // Decrypts with the key from encryptionService. A failed decryption,
                            // or a hash that belongs to another chat, ends the method without
                            // navigating.
                            val key = encryptionService.getOrCreateKey()
                            val decryptedChatHash = KeystoreAesCipher.decrypt(
                                encryptedChatHash,
                                key
                            )

                            if (decryptedChatHash == null) {
                                return
                            } else if (decryptedChatHash != chat?.chatHash) {
                                return
                            }
                        }
                    }
                }

                // The new path replaces any earlier one and will be followed afresh. An open
                // message detail sheet is removed before the path is followed.
                navigationPath = state
                hasFollowedNavigationPath = false
                val fragment = parentFragmentManager.findFragmentByTag(
                    "ChatMessageDetailFragment"
                )
                fragment?.let {
                    parentFragmentManager.commit {
                        remove(it)
                    }
                }
                // If the ticket row is not in the info list yet, the flag stays false and
                // updateInfoItems tries again on its next update.
                followNavigationPath()
            }
        }
    }

    /**
     * Shows the message detail for the last shop purchase when a payment result code was passed
     */
    private fun handleErrorPaymentResultCode() {
        val paymentResultCode =
            arguments?.getString(ARGS_KEY_PAYMENT_RESULT_CODE)

        paymentResultCode?.let {
            context?.let { context ->
                val preferences = PreferenceHelpers.get(
                    context
                )
                // Reads the uuid of the last shop purchase message from preferences; with no
                // stored uuid nothing is shown, but the argument is still removed.
                val messageUuid =
                    preferences.getString(
                        "com.garnoro.close.SHOP_BUY_LAST_CHAT_MESSAGE_UUID",
                        null
                    )
                messageUuid?.let { uuid ->
                    val fragment = MessageDetailFragment()
                    fragment.arguments = Bundle().apply {
                        putString(
                            "ARGS_CHAT_MESSAGE_UUID",
                            uuid
                        )
                        putString(
                            "ARGS_PAYMENT_RESULT",
                            paymentResultCode
                        )
                    }
                    fragment.show(
                        parentFragmentManager,
                        "ChatMessageDetailFragment"
                    )
                }
                // Removing the code makes the detail sheet show once, not again when the view is
                // created anew from the same arguments.
                arguments?.remove(ARGS_KEY_PAYMENT_RESULT_CODE)
            } ?: LogForCrashlyticsException(
                "No context, so payment result code could not be handled",
                null
            )
        }
    }

    /**
     * Stores the location permission state of the app user and asks for the permission
     * again when it is not granted.
     */
    private fun updateLocationPermissionState(
        permissionState: PermissionState,
        chatViewModel: ChatViewModel
    ) {
        // Only REQUEST does anything; every other permission state is ignored here.
        if (permissionState == PermissionState.REQUEST) {
            val appUserService = chatViewModel.permissionService.appUserService

            context?.let {
                val permissionGranted = ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED

                // Granted: both the location and the precise location values become YES and are
                // stored, but only if either was not YES already.
                if (permissionGranted) {
                    appUserService.appUser?.let { appUser ->
                        if (appUser.locationPermission != TimeValue.YES ||
                            appUser.preciseLocationPermission != TimeValue.YES) {
                            // onPropertyChanged receives the field's value before the assignment
                            // on the next line, so it sees the old and the new value; swapping the
                            // two lines would pass the new value twice.
                            appUser.onPropertyChanged(
                                appUser.locationPermission,
                                TimeValue.YES
                            )
                            appUser.locationPermission = TimeValue.YES

                            appUser.onPropertyChanged(
                                appUser.preciseLocationPermission,
                                TimeValue.YES
                            )
                            appUser.preciseLocationPermission = TimeValue.YES
                            AppUserService.updateLocationPermission(
                                appUserService,
                                appUser,
                                it
                            )
                        }
                    }
                } else {
                    // Denied: both values become NO and are stored when either differs, mirroring
                    // the granted branch.
                    appUserService.appUser?.let { appUser ->
                        if (appUser.locationPermission != TimeValue.NO ||
                            appUser.preciseLocationPermission != TimeValue.NO) {
                            appUser.onPropertyChanged(
                                appUser.locationPermission,
                                TimeValue.NO
                            )
                            appUser.locationPermission = TimeValue.NO

                            appUser.onPropertyChanged(
                                appUser.preciseLocationPermission,
                                TimeValue.NO
                            )
                            appUser.preciseLocationPermission = TimeValue.NO
                            AppUserService.updateLocationPermission(
                                appUserService,
                                appUser,
                                it
                            )
                        }

                        // The request date is saved every time the permission is found missing,
                        // even when both values were already NO.
                        val requestDate = Date()
                        appUser.onPropertyChanged(
                            appUser.locationPermissionRequestDate,
                            requestDate
                        )
                        appUser.locationPermissionRequestDate = requestDate
                        appUserService.save(
                            appUser,
                            ParticipantItem.DEFAULT
                        )

                        // Permission denied: explain before asking again when the system allows it
                        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            // Retry asks for the permission again and cancel just closes the
                            // dialog; either way the result comes back through the fragment's
                            // permission callback.
                            val builder = AlertDialog.Builder(context)
                            builder.setMessage(R.string.close_location_rationale_message)
                            builder.setPositiveButton(R.string.retry) { _, _ ->
                                requestPermissions(
                                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                    REQUEST_CODE_CHOOSE_FROM_GALLERY
                                )
                            }
                            builder.setNegativeButton(R.string.cancel) { _, _ ->
                            }
                            builder.create().show()
                        } else {
                            // Without a rationale to show, the system permission request is made
                            // directly.
                            requestPermissions(
                                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                REQUEST_CODE_CHOOSE_FROM_GALLERY
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes show, user content, the header title and the header image from each update.
     * Chat-dependent work, such as colors, start tracking and the first tab, runs only when the
     * chat itself changes.
     */
    private fun updateChatContent(chatContent: ChatContent?) {
        show = chatContent?.show
        userContentList =
            chatContent?.userContentList

        // A null name leaves the previous title in place.
        val showName = show?.name
        showName?.let {
            binding.chatHeaderTitle.text = showName
        }

        context?.let { context ->
            val profileView = binding.chatHeaderImage
            val chatHeaderImage = chatContent?.image
            val priority = Priority.HIGH
            // The signature key makes Glide load again when the key changes, even if the image
            // path stays the same.
            if (chatHeaderImage != null) {
                GlideApp.with(context)
                    .load(chatHeaderImage.path)
                    .signature(ObjectKey(chatHeaderImage.signatureKey))
                    .priority(priority)
                    .into(profileView)
            }
        }

        // Compared before localChatState is overwritten, so the selected tab is written back only
        // when the local state changed.
        val previousLocalChatState = localChatState
        val newLocalChatState = chatContent?.chatWithLocalState?.localChatState
        val isSameLocalChatState = previousLocalChatState == newLocalChatState

        localChatState = chatContent?.chatWithLocalState?.localChatState
        // Also true for the first non-null chat, which is what runs the one-time start block
        // below.
        if (chat != chatContent?.chatWithLocalState?.chat) {
            chat = chatContent?.chatWithLocalState?.chat

            show?.let { show ->
                context?.let { context ->

                    showBackgroundColor =
                        UiHelpers.getShowColor(context, show)

                    showBackgroundColor =
                        UiHelpers.getShowColor(context, show)
                    // Light text on dark backgrounds, dark text on light ones
                    showBackgroundColor?.let { backgroundColor ->
                        val luminance = (0.299 * Color.red(backgroundColor) +
                                0.587 * Color.green(backgroundColor) +
                                0.114 * Color.blue(backgroundColor)) / 255
                        // For example, a background of (100, 100, 100) gives 100/255 ≈ 0.39, which
                        // is dark, so the text is white; (200, 200, 200) gives ≈ 0.78 and black
                        // text.
                        val dark = luminance <= 0.5

                        showForegroundColor = if (dark) Color.WHITE else Color.BLACK
                    }
                }
            }
            applyShowColors()
            // Runs once per fragment instance: tracks the chat start and a chat screen view, then
            // chooses and shows the first tab.
            if (!chatIsLoadedAndStarted) {
                val eventSafe = show
                val chatSafe = chat
                if (eventSafe != null && chatSafe != null) {
                    tracker.trackChatStart(eventSafe, chatSafe)
                    tracker.trackScreenView(eventSafe, chatSafe, "chat")
                }

                // Null when the argument is absent, which lets the stored tab decide further down.
                val shouldGoToInfoSpace = arguments
                    ?.takeIf { it.containsKey(ARGS_KEY_SHOULD_GO_TO_INFO_SPACE) }
                    ?.getBoolean(ARGS_KEY_SHOULD_GO_TO_INFO_SPACE)

                // The navigation path wins over the arguments, then the last stored tab
                val tabToDisplay = when {
                    // For example, a path whose segment 4 is info opens the info tab even when the
                    // arguments ask for the chat space.
                    navigationPath != null &&
                        navigationPath?.segment(2) == "chat" &&
                        navigationPath?.segment(4) == "info" ->
                            TabType.INFO_TAB
                    navigationPath != null &&
                        navigationPath?.segment(2) == "chat" &&
                        navigationPath?.segment(4) == "chat" ->
                            TabType.CHAT_TAB
                    shouldGoToInfoSpace == true -> TabType.INFO_TAB
                    shouldGoToInfoSpace == false -> TabType.CHAT_TAB
                    else -> localChatState?.selectedTab ?: DEFAULT_TAB
                }

                displayTab(tabToDisplay)
                chatIsLoadedAndStarted = true
            }
        }

        // Stores the pager's current page as the selected tab whenever the local state changed
        // since the last update.
        if (!isSameLocalChatState) {
            viewModel?.setSelectedTab(binding.mainPager.currentItem)
        }
    }

    /**
     * Each queued item either updates its row in place, found by queue id, or is appended at the
     * end with a scroll to bottom. An id seen before whose row is gone, because updateChatMessages
     * replaced it with the message, is skipped.
     */
    private fun updateQueuedChatMessages(items: List<ChatMessageItemQueued>?) {
        items?.let { queuedChatItems ->
            if (queuedChatItems.isNotEmpty()) {
                queuedChatItems.forEach { item ->
                    val queueId = item.queueItem.id
                    if (previouslyQueuedChatMessageList.contains(queueId)) {
                        val index = displayChatMessageList.indexOfFirst { chatItem ->
                            chatItem is ChatMessageItemQueued &&
                                chatItem.queueItem.id == queueId
                        }

                        if (index > -1) {
                            val previousItem = displayChatMessageList[index]
                            if (item != previousItem) {
                                displayChatMessageList[index] = item
                                chatMessageAdapter.notifyItemChanged(index)
                            }
                        }
                    } else {
                        // New queued items always go last; the id is remembered so later emissions
                        // update the row instead of adding another.
                        displayChatMessageList.add(item)
                        val insertIndex = displayChatMessageList.size - 1

                        chatMessageAdapter.notifyItemInserted(insertIndex)
                        previouslyQueuedChatMessageList.add(queueId)

                        scrollToBottom()
                    }
                }
            }
        }
    }

    /**
     * INIT hides the presence indicator and marks both adapters disconnected; CONNECTED shows it,
     * marks them connected and stops the poller. Other states change nothing here but still
     * refresh both lists.
     */
    private fun chatPresenceStateUpdated(state: PresenceState) {
        when (state) {
            PresenceState.INIT -> {
                binding.presenceIndicator.visibility = View.GONE
                chatMessageAdapter.isChatConnected = false
                infoMessageAdapter.isChatConnected = false
            }
            PresenceState.CONNECTED -> {
                binding.presenceIndicator.visibility = View.VISIBLE
                chatMessageAdapter.isChatConnected = true
                infoMessageAdapter.isChatConnected = true
                pollerThread?.interrupt()
            }
            else -> {
            }
        }

        // A full refresh, so every row binds again with the new isChatConnected value.
        chatMessageAdapter.notifyDataSetChanged()
        infoMessageAdapter.notifyDataSetChanged()
    }

    /**
     * Updates info items by delta:
     * 1 - Finds the position of an already displayed item
     * 2 - Replaces the existing item or inserts the new one by its sort time
     * 3 - Notifies item changed or inserted
     */
    private fun updateInfoItems(items: List<ChatMessageItem>?) {
        items?.let { updatedInfoMessageItems ->
            if (updatedInfoMessageItems.isNotEmpty()) {
                val previousSize = displayInfoMessageList.size

                updatedInfoMessageItems.forEach { updatedInfoMessageItem ->
                    val updatedItemPosition = when (updatedInfoMessageItem) {
                        is ChatMessageGroup -> {
                            displayInfoMessageList.indexOfFirst { item ->
                                item is ChatMessageGroup &&
                                    item.chatMessage.carouselName == updatedInfoMessageItem.chatMessage.carouselName
                            }
                        }
                        is ChatMessageContent -> {
                            indexOfInfoMessage(updatedInfoMessageItem.chatMessage.uuid)
                        }
                        is ChatMessageItemHeader -> {
                            displayInfoMessageList.indexOfFirst { item ->
                                item is ChatMessageItemHeader
                            }
                        }
                        else -> 0
                    }
                    if (updatedItemPosition > -1) {
                        val previousItem = displayInfoMessageList[updatedItemPosition]
                        // An equal item is left alone, so unchanged updates cause no redraw; a
                        // different one is stored as copyItem().
                        if (updatedInfoMessageItem != previousItem) {
                            displayInfoMessageList[updatedItemPosition] =
                                updatedInfoMessageItem.copyItem()
                            infoMessageAdapter.notifyItemChanged(updatedItemPosition)
                        }
                    } else {
                        // Inserted before the first item with a later sortTime. For example, with
                        // sort times [10, 30], a new 20 lands at index 1, giving [10, 20, 30],
                        // while a new 40 finds no later item and is appended.
                        val addPos = displayInfoMessageList.indexOfFirst { item ->
                            item.sortTime > updatedInfoMessageItem.sortTime
                        }
                        if (addPos >= 0) {
                            displayInfoMessageList.add(
                                addPos,
                                updatedInfoMessageItem.copyItem()
                            )
                            infoMessageAdapter.notifyItemInserted(addPos)
                        } else {
                            displayInfoMessageList.add(
                                updatedInfoMessageItem.copyItem()
                            )
                            val insertIndex = displayInfoMessageList.size - 1
                            infoMessageAdapter.notifyItemInserted(insertIndex)
                        }
                    }
                }

                // When the list started out empty, a full refresh follows the single inserts.
                if (previousSize == 0) {
                    infoMessageAdapter.notifyDataSetChanged()
                }

                // The header may have just arrived, so the status bar is worked out again, and a
                // waiting navigation path is retried now that its target may be present.
                updateStatusBarAppearance()
                followNavigationPath()
            }
        }
    }

    /**
     * Scrolls the info space to the ticket collection requested by the navigation path and
     * opens the ticket viewer when the path asks for it.
     */
    fun followNavigationPath() {
        navigationPath?.let { state ->
            if (!hasFollowedNavigationPath) {
                if (state.segment(2) == "chat" && state.segment(4) == "info" && state.segment(5) == "ticket") {
                    // Finds the first purchased-item collection holding at least one ticket. Type
                    // codes that match no PurchasedItemType count as UNSUPPORTED and do not match.
                    val chatMessagePosition = displayInfoMessageList.indexOfFirst { item ->
                        item is ChatMessageContent &&
                            item.chatMessage.contentType == EventType.PURCHASED_ITEM_COLLECTION &&
                            item.purchasedItems?.items?.any { purchasedItemWithFulfillment ->
                                purchasedItemWithFulfillment.purchasedItem.typeCode.let {
                                    PurchasedItemType.values().find { type ->
                                        type.code == it
                                    } ?: PurchasedItemType.UNSUPPORTED
                                } == PurchasedItemType.TICKET
                            } == true
                    }
                    // Without a match the flag stays false, so the next info update retries the
                    // path.
                    if (chatMessagePosition > -1) {
                        val layoutManager = binding.infoRecyclerView.layoutManager
                        if (layoutManager is LinearLayoutManager) {
                            // An offset of 0 places the row at the top of the list, whereas
                            // scrollToPosition only makes it visible somewhere.
                            layoutManager.scrollToPositionWithOffset(chatMessagePosition, 0)
                        } else {
                            binding.infoRecyclerView.scrollToPosition(chatMessagePosition)
                            LogForCrashlyticsException(
                                "Can not scroll correctly to item, incorrect layout manager",
                                null
                            )
                        }
                        when {
                            // A path ending in open also starts the ticket viewer for the message
                            // found.
                            state.segment(2) == "chat" && state.segment(4) == "info" &&
                                state.segment(5) == "ticket" && state.segment(6) == "open" -> {
                                val chatMessage =
                                    (displayInfoMessageList[chatMessagePosition] as? ChatMessageContent)?.chatMessage
                                chatMessage?.let {
                                    goToTicketViewer(it)
                                } ?: LogForCrashlyticsException(
                                    "Can not open ticket. chat message can not be found",
                                    null
                                )
                            }
                        }
                        hasFollowedNavigationPath = true
                    }
                }
            }
        }
    }

    /**
     * Reports the row's 1-based position and the item count, so the third of 12 rows goes out as
     * position 3 with 12 items. The event needs show, chat and app user; the holder's
     * onBecomeVisible is called regardless.
     */
    private fun trackVisibleItem(position: Int) {
        val item = infoMessageAdapter.items[position]

        val chatMessage =
            (item as? ChatMessageContent)?.chatMessage

        val chatTracker = chatTracker

        val itemPosition = position + 1
        val totalNumberOfItems = infoMessageAdapter.items.size

        val (eventSafe, chatSafe) = chatTracker.showAndChat()
        val appUser = chatTracker.appUser

        if (eventSafe != null && chatSafe != null && appUser != null) {
            val analyticsTracker = chatTracker.analyticsTracker
            val properties = AnalyticsState().properties

            AnalyticsParams.addShow(properties, eventSafe)
            AnalyticsParams.addChat(properties, chatSafe)

            if (chatMessage != null) {
                properties.putString("type", "message_type", chatMessage.type)
                properties.putString("origin", "message_origin", chatMessage.origin.toString())
                val carouselName = chatMessage.carouselName
                if (carouselName != null) {
                    properties.putString("carouselName", "carousel_name", carouselName)
                }
            }

            properties.putInt(itemPosition, "position", "position")
            properties.putInt(totalNumberOfItems, "numberOfItems", "number_of_items")

            analyticsTracker.track(
                AnalyticsEvent.INFO_ITEM_DISPLAYED,
                properties
            )
        }

        (binding.infoRecyclerView.findViewHolderForAdapterPosition(position) as? ChatMessageViewHolder)
            ?.let {
                it.onBecomeVisible()
            }
    }

    /**
     * Updates chat items by delta:
     * - Finds an already displayed message by uuid (or a group by carousel name) and replaces it
     * - Replaces the queued item of a message sent by the app user
     * - Otherwise inserts the message by its sort order
     * - Removes pills that are shown inside a pill group
     */
    private fun updateChatMessages(
        newChatMessages: List<ChatMessageContent>?
    ) {
        newChatMessages?.let { messageContents ->
            if (messageContents.isNotEmpty()) {
                // Set for the whole merge so that bind callbacks triggered by these notifications
                // do not start an older-messages load.
                chatMessagesAreUpdated = true

                chatMessageSet.addAll(messageContents.map { it.chatMessage })
                val lastShowMessage = chatMessageSet.lastOrNull { item ->
                    item.origin == ChatMessageType.SHOW
                }

                // At least the 50 newest emitted messages are processed, or more once older pages
                // raised the count. For example, 30 displayed gives takeLast(50) and 70 displayed
                // gives takeLast(70).
                val numberOfMessagesToDisplay =
                    if (numberOfMessageDisplayed < 50) {
                        50
                    } else {
                        numberOfMessageDisplayed
                    }

                messageContents.takeLast(numberOfMessagesToDisplay)
                    .forEach { chatMessageContent ->

                    val chatMessage = chatMessageContent.chatMessage
                    val chatMessageId = chatMessage.uuid
                    // Groups are matched by carousel name because their uuid can differ from one
                    // update to the next; other messages are matched by uuid.
                    val messageFoundByIdIndex = if (chatMessageContent is ChatMessageGroup) {
                        displayChatMessageList.indexOfFirst { item ->
                            item is ChatMessageGroup &&
                                item.chatMessage.carouselName == chatMessageContent.chatMessage.carouselName
                        }
                    } else {
                        indexOfChatMessage(chatMessageId)
                    }
                    if (messageFoundByIdIndex > -1) {
                        val previousItem = displayChatMessageList[messageFoundByIdIndex]
                        if (chatMessageContent != previousItem) {
                            // Keep an already answered survey when the update still reports it as NEW
                            val keepPreviousSurvey = previousItem is ChatMessageContent &&
                                previousItem.survey?.surveyResult != null &&
                                previousItem.survey?.surveyResult?.status != SurveyStatus.NEW &&
                                chatMessageContent.survey?.surveyResult?.status == SurveyStatus.NEW

                            // Otherwise the row takes the new content and is redrawn.
                            if (!keepPreviousSurvey) {
                                displayChatMessageList[messageFoundByIdIndex] =
                                    chatMessageContent.copyContent()
                                chatMessageAdapter.notifyItemChanged(
                                    messageFoundByIdIndex
                                )
                            }
                        }
                    } else {
                        // A message of the app user replaces its queued item
                        val queuedItemIndex =
                            if (chatMessage.origin == ChatMessageType.APP_USER) {
                                displayChatMessageList.indexOfFirst { item ->
                                    item is ChatMessageItemQueued &&
                                        item.queueItem.chatMessageUuid == chatMessage.uuid
                                }
                            } else {
                                -1
                            }
                        // The queued row becomes the message row at the same index, carrying the
                        // queued item with it, and the row above is redrawn as it is after an
                        // insert.
                        if (queuedItemIndex > -1) {
                            val previousItem =
                                displayChatMessageList[queuedItemIndex]
                            if (previousItem is ChatMessageItemQueued) {
                                chatMessageContent.queuedItem = previousItem
                            }
                            displayChatMessageList[queuedItemIndex] =
                                chatMessageContent.copyContent()

                            numberOfMessageDisplayed++

                            chatMessageAdapter.notifyItemChanged(
                                queuedItemIndex
                            )

                            val previousIndex = queuedItemIndex - 1
                            if (previousIndex >= 0) {
                                chatMessageAdapter.notifyItemChanged(previousIndex)
                            }
                        } else {
                            // New message: insert it by sort order, before later queued items
                            val indexToAdd = displayChatMessageList.indexOfFirst { item ->
                                item is ChatMessageContent &&
                                    item.chatMessage.sortOrder > chatMessage.sortOrder
                            }

                            // sortOrder is compared directly with createdAt.time, so a new message
                            // goes before queued items created after it.
                            val storedQueuedIndex = displayChatMessageList.indexOfFirst { item ->
                                item is ChatMessageItemQueued &&
                                    item.queueItem.createdAt.time > chatMessage.sortOrder
                            }

                            // The earlier of the two indices wins. For example, indexToAdd 5 and
                            // storedQueuedIndex 3 give 3; indexToAdd -1 and 3 give 3; both -1 mean
                            // the message is appended.
                            var absoluteAddIndex = if (
                                indexToAdd > -1 &&
                                (storedQueuedIndex == -1 ||
                                    indexToAdd < storedQueuedIndex)
                            ) {
                                indexToAdd
                            } else if (storedQueuedIndex > -1) {
                                storedQueuedIndex
                            } else {
                                -1
                            }

                            if (absoluteAddIndex > -1) {
                                displayChatMessageList.add(
                                    absoluteAddIndex,
                                    chatMessageContent.copyContent()
                                )
                            } else {
                                displayChatMessageList.add(
                                    chatMessageContent.copyContent()
                                )
                                absoluteAddIndex = displayChatMessageList.size - 1
                            }
                            if (absoluteAddIndex > -1) {
                                chatMessageAdapter.notifyItemInserted(absoluteAddIndex)
                                val previousIndex = absoluteAddIndex - 1
                                if (previousIndex >= 0) {
                                    chatMessageAdapter.notifyItemChanged(previousIndex)
                                }
                            }
                            numberOfMessageDisplayed++
                        }
                    }

                    // Pills shown inside a pill group are removed as separate messages
                    if (chatMessageContent is ChatMessagePillGroup) {
                        val messageItems = chatMessageContent.items
                        // The uuids of every pill except the group's own message are taken out of
                        // the list as separate rows.
                        val pillMessageUuids =
                            messageItems
                                .filter { item ->
                                    item.chatMessage.uuid != chatMessageId
                                }
                                .map { filteredItem ->
                                    filteredItem.chatMessage.uuid
                                }
                        val messageContentToRemove =
                            displayChatMessageList.filter { item ->
                                item is ChatMessageContent &&
                                    pillMessageUuids.contains(
                                        item.chatMessage.uuid
                                    )
                            }

                        messageContentToRemove.forEach { chatMessageItem ->
                            val removeIndex =
                                displayChatMessageList.indexOf(
                                    chatMessageItem
                                )

                            // The index is looked up again for each removal because every removal
                            // shifts the rows after it.
                            displayChatMessageList.removeAt(removeIndex)

                            chatMessageAdapter.notifyItemRemoved(removeIndex)
                            numberOfMessageDisplayed--
                        }
                    }
                }

                // Runs once per batch, after every insert, so the scroll target is the final last
                // row.
                scrollToBottomIfNotScrolledByUser()

                chatMessagesAreUpdated = false
            }
        }
    }

    /**
     * Scrolls only when the user is neither dragging nor scrolled away and no survey edit asked to
     * skip. The skip flag is reset on every call, so one edit skips only one update.
     */
    fun scrollToBottomIfNotScrolledByUser() {
        if (!isUserDragging) {
            if (!isScrolledByUser) {
                if (shouldScrollOnNextContentUpdate) {
                    scrollToBottom()
                }
            }
        }

        shouldScrollOnNextContentUpdate = true
    }

    /**
     * Called as chat rows bind. It loads older messages when a row among the first 10 binds, at
     * least 50 rows are shown, no load or merge is running, and more than 50 px of content lies
     * below the viewport.
     */
    internal fun chatMessagePositionIsLoaded(position: Int) {
        if (position < 10 && displayChatMessageList.size >= 50 && !olderMessagesAreAdded && !chatMessagesAreUpdated) {
            val recyclerView = binding.chatRecyclerView
            val visibleHeight =
                recyclerView.height - (recyclerView.paddingTop + recyclerView.paddingBottom)
            val distance =
                recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollOffset() - visibleHeight
            if (distance > 50) {
                val numberOfMessages = viewModel?.chatMessages?.value?.size
                // Only when the view model holds more messages than are currently shown.
                if (numberOfMessages != null && numberOfMessageDisplayed < numberOfMessages) {
                    olderMessagesAreAdded = true
                    // Posted to run later, because RecyclerView does not allow changes to its
                    // adapter while it is binding rows.
                    binding.chatRecyclerView.post {
                        loadOlderMessages()
                    }
                }
            }
        }
    }

    /**
     * Looks in the chat list first and then in the info list. A message in neither list is
     * ignored, and a redraw refused during layout is dropped.
     */
    internal fun notifyMessageChangedIfPossible(chatMessageUuid: String) {
        val messagePositionIndex = indexOfChatMessage(chatMessageUuid)
        if (messagePositionIndex >= 0) {
            try {
                chatMessageAdapter.notifyItemChanged(messagePositionIndex)
            } catch (e: IllegalStateException) {
                return
            }
        } else {
            val infoMessagePositionIndex = indexOfInfoMessage(chatMessageUuid)
            if (infoMessagePositionIndex >= 0) {
                try {
                    infoMessageAdapter.notifyItemChanged(infoMessagePositionIndex)
                } catch (e: IllegalStateException) {
                    return
                }
            }
        }
    }

    /**
     * Tracks whether a shared link was sent to another app or the share was cancelled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_SHARE_LINK -> {
                context?.let {
                    val preferences = PreferenceHelpers.get(
                        it
                    )

                    // A stored chooser selection is reported as a successful share; no stored
                    // value is reported as a cancelled one.
                    val appNameUri = preferences.getString(
                        "com.garnoro.close.LAST_CHOOSER_SELECTED_APP",
                        null
                    )
                    if (appNameUri != null) {
                        val tracker = chatTracker
                        val activity = this.activity
                        val (eventSafe, chatSafe) = tracker.showAndChat()
                        val appUser = tracker.appUser
                        if (appUser != null && eventSafe != null && chatSafe != null) {
                            val analyticsTracker = tracker.analyticsTracker
                            val event = AnalyticsEvent.CHAT_SHARE_LINK_SUCC
                            val screenName =
                                activity?.let { AnalyticsTracker.screenName(it) }
                            val analyticsState = AnalyticsState()
                            analyticsState.addAppUser(appUser)
                            val properties = analyticsState.properties

                            AnalyticsParams.addShow(properties, eventSafe)
                            AnalyticsParams.addChat(properties, chatSafe)
                            if (screenName != null) {
                                properties.putString("screenName", "screen_name", screenName)
                            }

                            // Keeps the text after the last slash with closing braces removed,
                            // then at most its last 99 characters. A 120-character value starts at
                            // index 21, and shorter values are kept whole.
                            val shareApp = appNameUri.substringAfterLast("/").replace("}", "")
                            val textMaxScope = 99
                            properties.putString(
                                "shareApp",
                                "share_app",
                                shareApp.substring(
                                    shareApp.length - if (textMaxScope > shareApp.length) shareApp.length else textMaxScope
                                )
                            )

                            analyticsTracker.track(
                                event,
                                properties
                            )
                        }
                    } else {
                        val tracker = chatTracker
                        val activity = this.activity
                        val (eventSafe, chatSafe) = tracker.showAndChat()
                        val appUser = tracker.appUser
                        if (appUser != null && eventSafe != null && chatSafe != null) {
                            val analyticsTracker = tracker.analyticsTracker
                            val event = AnalyticsEvent.CHAT_SHARE_LINK_CANC
                            val screenName =
                                activity?.let { AnalyticsTracker.screenName(it) }
                            val analyticsState = AnalyticsState()
                            analyticsState.addAppUser(appUser)
                            val properties = analyticsState.properties

                            AnalyticsParams.addShow(properties, eventSafe)
                            AnalyticsParams.addChat(properties, chatSafe)
                            if (screenName != null) {
                                properties.putString("screenName", "screen_name", screenName)
                            }

                            analyticsTracker.track(
                                event,
                                properties
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Only content rows match, so queued rows and headers are never found; returns -1 when absent.
     */
    private fun indexOfChatMessage(chatMessageUuid: String): Int {
        val itemPositionIndex = displayChatMessageList.indexOfFirst { chatItem ->
            chatItem is ChatMessageContent &&
                chatItem.chatMessage.uuid == chatMessageUuid
        }

        return itemPositionIndex
    }

    private fun indexOfInfoMessage(chatMessageUuid: String): Int {
        val itemPositionIndex = displayInfoMessageList.indexOfFirst { chatItem ->
            chatItem is ChatMessageContent &&
                chatItem.chatMessage.uuid == chatMessageUuid
        }

        return itemPositionIndex
    }

    /**
     * Needs at least two rows, since size - 1 must be above 0. Distance is the content height
     * still below the viewport: with a threshold of 800 px, a distance of 300 px animates and one
     * of 2000 px jumps at once.
     */
    private fun scrollToBottom() {
        if (displayChatMessageList.size - 1 > 0) {
            // No scrolling while a text field inside the list has focus
            if (binding.chatRecyclerView.findFocus() !is EditText) {
                val scrollRange = binding.chatRecyclerView.computeVerticalScrollRange()
                val visibleHeight =
                    binding.chatRecyclerView.height - (binding.chatRecyclerView.paddingTop + binding.chatRecyclerView.paddingBottom)
                val scrollOffset = binding.chatRecyclerView.computeVerticalScrollOffset()
                val distance = scrollRange - scrollOffset - visibleHeight

                if (distance <= scrollSmoothThreshold) {
                    binding.chatRecyclerView
                        .smoothScrollToPosition(
                            displayChatMessageList.size - 1
                        )
                } else {
                    binding.chatRecyclerView.scrollToPosition(
                        displayChatMessageList.size - 1
                    )
                }
            }
        }
    }

    /**
     * Scrolls to the bottom when the height of the chat layout changes
     */
    private fun onChatLayoutChanged() {
        if (chatScrollHeight != binding.chatLayout.height) {
            chatScrollHeight = binding.chatLayout.height
            scrollToBottom()
        }
    }

    /**
     * Grows the window by 20, takes that many of the newest messages from the view model and
     * prepends those older than the first content row shown. For example, with 50 shown it takes
     * the newest 70, and the 20 older than the first row go on top.
     */
    private fun loadOlderMessages() {
        numberOfMessageDisplayed += 20

        // Sort order of the first displayed message
        val firstChatMessageContentItem = displayChatMessageList.firstOrNull { item ->
            item is ChatMessageContent
        } as? ChatMessageContent

        // -1 means no content row is shown, in which case nothing is added.
        val dateNumber = firstChatMessageContentItem?.chatMessage?.sortOrder ?: -1L

        val takenItems =
            viewModel?.chatMessages?.value?.takeLast(numberOfMessageDisplayed)

        // Only messages older than the first displayed one are added
        if (dateNumber > -1L && takenItems != null) {
            val olderItems = takenItems.filter { item ->
                item.chatMessage.sortOrder < dateNumber
            }
            if (olderItems.isNotEmpty()) {
                displayChatMessageList.addAll(
                    0,
                    olderItems
                )
                chatMessageAdapter.notifyItemRangeInserted(0, olderItems.size)
            }
        }

        // Cleared even when nothing was added, so a later bind can try again.
        olderMessagesAreAdded = false
    }

    private fun isRemovedMessage(item: ChatMessageItem, chatMessage: ChatMessage): Boolean {
        return contains(item, chatMessage)
    }

    /**
     * Each removed message leaves chatMessageSet, then is looked for in the info list first and in
     * the chat list only if nothing was removed there. A group losing a member stays and is
     * redrawn, while a content row is removed; the size comparison tells the two apart.
     */
    private fun processRemovedMessages(removedChatMessages: List<ChatMessage>) {
        removedChatMessages.forEach { chatMessage ->
            chatMessageSet.removeAll { it == chatMessage }

            val infoItemIndex = displayInfoMessageList.indexOfFirst { contains(it, chatMessage) }
            val infoSize = displayInfoMessageList.size
            if (infoItemIndex != -1 && removeMessageAt(displayInfoMessageList, infoItemIndex, chatMessage)) {
                if (displayInfoMessageList.size < infoSize) {
                    infoMessageAdapter.notifyItemRemoved(infoItemIndex)
                } else {
                    infoMessageAdapter.notifyItemChanged(infoItemIndex)
                }
            } else {
                val chatItemIndex = displayChatMessageList.indexOfFirst { contains(it, chatMessage) }
                val chatSize = displayChatMessageList.size
                if (chatItemIndex != -1 && removeMessageAt(displayChatMessageList, chatItemIndex, chatMessage)) {
                    if (displayChatMessageList.size < chatSize) {
                        chatMessageAdapter.notifyItemRemoved(chatItemIndex)
                    } else {
                        chatMessageAdapter.notifyItemChanged(chatItemIndex)
                    }
                }
            }
        }
    }

    /**
     * Returns whether anything was removed: matching members of a group, the item itself for a
     * content row, and false for any other row type.
     */
    private fun removeMessageAt(
        list: MutableList<ChatMessageItem>,
        index: Int,
        chatMessage: ChatMessage
    ): Boolean {
        val item = list[index]
        return if (item is ChatMessageGroup) {
            item.items.removeAll { chatMessageItem ->
                isRemovedMessage(chatMessageItem, chatMessage)
            }
        } else {
            if (item is ChatMessageContent) {
                list.remove(item)
            } else {
                false
            }
        }
    }

    /**
     * Recursive: a group contains a message when any member does, content matches by uuid, and
     * other item types never match.
     */
    private fun contains(item: ChatMessageItem, chatMessage: ChatMessage): Boolean {
        when (item) {
            is ChatMessageGroup -> {
                return item.items.any { contains(it, chatMessage) }
            }
            is ChatMessageContent -> {
                return item.chatMessage.uuid == chatMessage.uuid
            }
        }
        return false
    }

    /**
     * Opens the viewer for a queued item by queue id; such items are never sticky.
     */
    internal fun goToImageViewer(queueItem: QueueItem) {
        val intent = Intent(context, ImageViewerActivity::class.java)
        intent.putExtra("com.garnoro.close.QUEUE_ITEM_ID", queueItem.id)
        intent.putExtra("com.garnoro.close.CHAT_ID", chatId)
        intent.putExtra("com.garnoro.close.CHAT_MESSAGE_STICKY", false)
        startActivity(intent)
    }

    /**
     * Opens the viewer by message uuid, passing the message's sticky flag, and tracks the
     * full-screen open once show and chat are known.
     */
    internal fun goToImageViewer(
        chatMessage: ChatMessage
    ) {
        val intent = Intent(context, ImageViewerActivity::class.java)
        intent.putExtra("com.garnoro.close.CHAT_MESSAGE_UUID", chatMessage.uuid)
        intent.putExtra("com.garnoro.close.CHAT_ID", chatId)
        intent.putExtra("com.garnoro.close.CHAT_MESSAGE_STICKY", chatMessage.sticky)
        startActivity(intent)

        val tracker = tracker
        val event = this.show
        val chat = this.chat
        if (tracker != null && event != null && chat != null) {
            tracker.trackImageFullscreenOpen(event, chat, chatMessage)
        }
    }

    /**
     * Passes the message url and chat id; the open is tracked once show and chat are known.
     */
    internal fun goToVideoViewer(chatMessage: ChatMessage) {
        val intent = Intent(context, VideoViewerActivity::class.java)
        intent.putExtra("com.garnoro.close.VIDEO_URL", chatMessage.url)
        intent.putExtra("com.garnoro.close.CHAT_ID", chatId)
        startActivity(intent)

        val tracker = tracker
        val event = this.show
        val chat = this.chat

        if (tracker != null && event != null && chat != null) {
            tracker.trackVideoOpen(event, chat, chatMessage)
        }
    }

    /**
     * Needs a context. A null chat id is sent as 0, and position picks the selected item, 0 by
     * default.
     */
    internal fun goToTicketViewer(
        chatMessage: ChatMessage,
        position: Int = 0
    ) {
        context?.let {
            val chatMessageUuid = chatMessage.uuid
            val purchasedItemDetailId = chatId ?: 0L
            val ticketViewerIntent = Intent(it, TicketViewerActivity::class.java)
            ticketViewerIntent.putExtra("ARGS_CHAT_MESSAGE_UUID", chatMessageUuid)
            ticketViewerIntent.putExtra("ARGS_CHAT_ID", purchasedItemDetailId)
            ticketViewerIntent.putExtra("ARGS_SELECTED_ITEM", position)
            startActivity(ticketViewerIntent)

            // Slides the viewer in from the right and this screen out to the left.
            activity?.overridePendingTransition(
                R.anim.slide_from_right, R.anim.slide_to_left
            )

            val tracker = tracker
            val event = this.show
            val chat = this.chat

            if (tracker != null && event != null && chat != null) {
                tracker.trackPurchasedItemOpen(event, chat, chatMessage)
            }
        }
    }

    /**
     * Same slide transition and open tracking as the ticket viewer; here the position goes to the
     * purchase ticket extra.
     */
    internal fun goToPurchasesViewer(
        chatMessage: ChatMessage,
        position: Int
    ) {
        val purchaseViewerIntent = Intent(context, PurchasesViewerActivity::class.java)
        purchaseViewerIntent.putExtra("com.garnoro.close.CHAT_MESSAGE_UUID", chatMessage.uuid)
        purchaseViewerIntent.putExtra("com.garnoro.close.CHAT_ID", chatId)
        purchaseViewerIntent.putExtra("com.garnoro.close.PURCHASED_ITEM_TICKET_POSITION", position)
        startActivity(purchaseViewerIntent)

        activity?.overridePendingTransition(
            R.anim.slide_from_right, R.anim.slide_to_left
        )

        val tracker = tracker
        val event = this.show
        val chat = this.chat

        if (tracker != null && event != null && chat != null) {
            tracker.trackPurchasedItemOpen(event, chat, chatMessage)
        }
    }

    /**
     * Tracks at most once per source. The field and the argument are cleared even when a needed
     * value was null, so later calls do nothing until handlePushNotificationRedirect sets a new
     * source.
     */
    private fun trackNotificationRedirect() {
        if (redirectFromNotificationSource != null) {
            val viewModel = viewModel
            val tracker = tracker
            val chatId = chatId
            val notificationSource = redirectFromNotificationSource
            if (viewModel != null && tracker != null && chatId != null && notificationSource != null) {
                GlobalScope.launch(Dispatchers.IO) {
                    viewModel.trackRedirectFromNotification(chatId, notificationSource, tracker)
                }
            }
            redirectFromNotificationSource = null
            arguments?.remove(ARGS_KEY_REDIRECT_FROM_NOTIFICATION_SOURCE)
        }
    }

    /**
     * Tints the header with whichever colors are non-null. The chat adapter gets them only when
     * they differ, keeping its own value wherever the new one is null, and then every row rebinds.
     */
    private fun applyShowColors() {
        if (showBackgroundColor != null || showForegroundColor != null) {
            showBackgroundColor?.let { backgroundColor ->
                binding.chatHeader.setBackgroundColor(backgroundColor)
            }
            showForegroundColor?.let { foregroundColor ->
                binding.chatHeaderBackButton.setColorFilter(foregroundColor, PorterDuff.Mode.SRC_IN)
                binding.chatHeaderTitle.setTextColor(foregroundColor)
            }
            if (chatMessageAdapter.showBackgroundColor != showBackgroundColor ||
                chatMessageAdapter.showForegroundColor != showForegroundColor
            ) {
                chatMessageAdapter.showBackgroundColor =
                    showBackgroundColor ?: chatMessageAdapter.showBackgroundColor
                chatMessageAdapter.showForegroundColor =
                    showForegroundColor ?: chatMessageAdapter.showForegroundColor

                val messageItemCount = chatMessageAdapter.items.size
                // A null payload makes every row go through a full bind.
                chatMessageAdapter.notifyItemRangeChanged(0, messageItemCount, null)
            }
        }
    }

    /**
     * Chooses light or dark status bar icons: in the info space from the brightness of the
     * header image, in the chat space from the show background color.
     */
    fun updateStatusBarAppearance() {
        val window = activity?.window ?: return
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)

        if (isInfoSpaceDisplayed()) {
            // Worked out once per fragment instance and then reused, since the header image is
            // read and scanned from file.
            if (eventSpaceShowHeaderIsDark == null) {
                val headerInfo = displayInfoMessageList.getOrNull(0) as? ChatMessageItemHeader

                headerInfo?.let { header ->
                    val image = header.headerImage

                    image?.let { headerImage ->
                        val opts = BitmapFactory.Options()
                        // Decodes at a quarter of the width and height, about 1/16 of the pixels,
                        // which is enough for a brightness estimate.
                        opts.inSampleSize = 4
                        try {
                            val bm = BitmapFactory.decodeFile(
                                headerImage.path,
                                opts
                            )
                            // Only the upper part of the image lies under the status bar
                            val headerPercentage = 0.2f
                            // For example, a decoded bitmap 400 px tall gives an 80 px band.
                            val headerHeight = (bm.height * headerPercentage).roundToInt()
                            val croppedBitmap = Bitmap.createBitmap(
                                bm,
                                0,
                                0,
                                bm.width,
                                headerHeight
                            )

                            val w = croppedBitmap.width
                            val h = croppedBitmap.height
                            val pixels = IntArray(w * h)
                            croppedBitmap.getPixels(pixels, 0, w, 0, 0, w, h)

                            // The header counts as dark when more than 45% of the pixels are dark
                            val brighnessPercentThreshold = 0.45f
                            // For example, a 100 by 80 band has 8000 pixels and a threshold of
                            // 3600; the loop stops once 3601 pixels have a luminance below 150 on
                            // the 0 to 255 scale.
                            val brightnessPixelsCountThreshold =
                                (pixels.size * brighnessPercentThreshold).toInt()
                            var hasLowerBrightness = false
                            var soFarNight = 0
                            for (pixel in pixels) {
                                val luminance = (0.299 * Color.red(pixel) +
                                        0.587 * Color.green(pixel) +
                                        0.114 * Color.blue(pixel))
                                val brightThreshold = 150
                                if (luminance < brightThreshold) {
                                    soFarNight++
                                    if (soFarNight > brightnessPixelsCountThreshold) {
                                        hasLowerBrightness = true
                                        break
                                    }
                                }
                            }
                            eventSpaceShowHeaderIsDark = hasLowerBrightness
                        } catch (e: RuntimeException) {
                            // decodeFile returns null for a file it cannot read; using that bitmap
                            // throws, which ends up here and counts the header as not dark.
                            eventSpaceShowHeaderIsDark = false
                        }
                    }
                }
            }
            // The status bar is light unless the header is known to be dark and is visible.
            windowInsetsController.isAppearanceLightStatusBars =
                (
                    eventSpaceShowHeaderIsDark == null ||
                        !eventSpaceShowHeaderIsVisible ||
                        eventSpaceShowHeaderIsDark == false
                    )
        } else {
            // Same luminance rule as the header text color. With no background color the
            // appearance is left as it was.
            showBackgroundColor?.let { backgroundColor ->
                val luminance = (0.299 * Color.red(backgroundColor) + 0.587 * Color.green(backgroundColor) +
                    0.114 * Color.blue(backgroundColor)) / 255
                val dark = luminance <= 0.5
                when (dark) {
                    true -> windowInsetsController.isAppearanceLightStatusBars = false
                    else -> windowInsetsController.isAppearanceLightStatusBars = true
                }
            }
        }
    }

    fun isInfoSpaceDisplayed(): Boolean {
        return binding.mainPager.currentItem == 0
    }

    /**
     * INFO_TAB maps to page 0 and every other tab to page 1. The view model stores the choice even
     * when the pager has no such page; the page change runs without animation.
     */
    fun displayTab(tabType: TabType) {
        val displayChatIndex =
            when (tabType) {
                TabType.INFO_TAB -> 0
                else -> 1
            }

        viewModel?.setSelectedTab(displayChatIndex)

        // Checks that the pager's adapter really has that page before selecting it.
        if (displayChatIndex < (binding.mainPager.adapter?.count ?: 0)) {
            binding.mainPager.setCurrentItem(
                displayChatIndex,
                false
            )
            binding.mainPager.visible()

            isChatNavigationReadyToDisplay = true
            mainPagerOnPageChangeListener.onPageSelected(binding.mainPager.currentItem)
        }
    }

    /** Closes the chat: back to the screen below it, or the activity when the chat is its only screen. */
    private fun goBackOrFinish() {
        if (!parentFragmentManager.popBackStackImmediate()) {
            activity?.finish()
        }
    }

    /** Shows the view model's errors (a failed load or send) as they come. */
    private fun subscribeUi(chatViewModel: ChatViewModel) {
        // Null emissions are ignored.
        chatViewModel.errorState.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                LogForCrashlyticsException("Chat error: $error", null)
                context?.let { Toast.makeText(it, R.string.close_chat_error, Toast.LENGTH_SHORT).show() }
            }
        }
    }
}
