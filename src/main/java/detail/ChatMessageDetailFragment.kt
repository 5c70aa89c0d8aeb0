package detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.chat2.ChatObserver
import app.chat2.ChatViewModel
import chat.messages.ChatTracker
import chatdetail.ProductQuantityStorage
import com.garnoro.close.R
import com.garnoro.close.ui.chat.ChatFragment
import com.garnoro.close.ui.chat.viewer.WebPageViewerActivity
import content.ChatMessageContent
import entities.ChatMessage
import entities.ShopProduct
import entities.SurveyQuestionOption
import relation.SurveyFull

/** What the detail screen's binders are made with. */
class DetailViewBinderFactory(
    val fragment: ChatMessageDetailFragment,
    val viewModel: ChatViewModel,
    val activity: FragmentActivity,
    val chatTracker: ChatTracker,
    /** The quantities chosen for the message's shop products. */
    val events: ProductQuantityStorage,
)

/** The chat screen a survey option chosen here goes back to, with the row to redraw. */
class SurveyButtonContext(
    val chatFragment: ChatFragment,
    val chatMessage: ChatMessage,
    val survey: SurveyFull,
    val metadata: Int,
)

/** The chat screen that sends the survey submitted here. */
class SurveySubmitContext(
    val chatFragment: ChatFragment,
    val chatMessage: ChatMessage,
    val survey: SurveyFull,
)

/**
 * A chat message's detail screen, over the chat: a survey with its option selector, a shop product
 * to buy, or a web page to open (ChatObserver picks the binder by the message's kind). Arguments:
 * ARGS_CHAT_MESSAGE_UUID, and ARGS_PAYMENT_RESULT when the screen comes back from a payment.
 */
class ChatMessageDetailFragment : DialogFragment() {
    lateinit var viewModel: ChatViewModel
        private set
    lateinit var detailViewBinderFactory: DetailViewBinderFactory
        private set
    var surveyButtonContext: SurveyButtonContext? = null
        private set
    var surveySubmitContext: SurveySubmitContext? = null
        private set

    private val chatMessageUuid: String? get() = arguments?.getString("ARGS_CHAT_MESSAGE_UUID")

    /** The chat screen under this detail screen, if it is still there. */
    val chatFragment: ChatFragment? get() = parentFragmentManager.fragments.filterIsInstance<ChatFragment>().firstOrNull()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.chat_message_detail_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[ChatViewModel::class.java]
        detailViewBinderFactory = DetailViewBinderFactory(this, viewModel, requireActivity(), viewModel.binderFactory, ProductQuantityStorage())

        viewModel.surveyState.observe(viewLifecycleOwner) { content ->
            (content as? ChatMessageContent)?.let { setSurveyContexts(it) }
        }
        viewModel.surveyState.observe(viewLifecycleOwner, ChatObserver(this, 0))
        viewModel.submittedState.observe(viewLifecycleOwner, ChatObserver(this, 1))
        viewModel.answersState.observe(viewLifecycleOwner, ChatObserver(this, 2))
        viewModel.surveySubmitted.observe(viewLifecycleOwner, ChatObserver(this, 3))

        chatMessageUuid?.let { viewModel.loadMessageContent(it) } ?: close()
    }

    /** A survey shown here answers for the chat screen below, which sends it. */
    private fun setSurveyContexts(content: ChatMessageContent) {
        val survey = content.survey ?: return
        val chatFragment = parentFragmentManager.fragments.filterIsInstance<ChatFragment>().firstOrNull() ?: return
        val position = arguments?.getInt(ARGS_POSITION, -1) ?: -1
        surveyButtonContext = SurveyButtonContext(chatFragment, content.chatMessage, survey, position)
        surveySubmitContext = SurveySubmitContext(chatFragment, content.chatMessage, survey)
    }

    /** An option of the survey's selector was chosen. */
    fun onChatSurveyQuestionOptionSelect(option: SurveyQuestionOption) {
        viewModel.answersState.value = option
    }

    /** The survey was submitted (with the option chosen, if any). */
    fun onChatSurveyClick(option: SurveyQuestionOption?) {
        viewModel.surveySubmitted.value = true
    }

    /** The web page card's button: the page opens in the app or the browser, and the screen closes. */
    fun onChatWebPageContentClick(chatMessage: ChatMessage) {
        val url = chatMessage.url ?: return close()
        val intent = if (chatMessage.openUrlInApp) {
            Intent(requireContext(), WebPageViewerActivity::class.java).putExtra(WebPageViewerActivity.EXTRA_URL, url)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        }
        startActivity(intent)
        close()
    }

    /** Buys the shown message's shop product in the quantity chosen. */
    fun buyShopProduct(shopProduct: ShopProduct, quantity: Int) {
        val uuid = chatMessageUuid ?: return
        viewModel.buyShopProduct(requireContext(), uuid, shopProduct, quantity)
    }

    fun close() {
        if (isAdded && !isStateSaved) dismiss()
    }

    companion object {
        /** The chat list position of the message, for redrawing its row. */
        const val ARGS_POSITION = "ARGS_POSITION"
    }
}
