/*
 * Binds a chat message to a card layout by filling its title and description and then showing one
 * of three action bars, chosen by the variant fixed at construction. Variant 0 shows the survey
 * bar, fills its spinner from the first detail-view-selector question plus a trailing placeholder,
 * and forwards option-select and submit events to the owning fragment. Any other variant shows the
 * web page bar, whose button label falls back to a string resource, and forwards its clicks to the
 * fragment. Both paths then swap in a card observer on the view model's chat LiveData, tied to the
 * owner fragment's lifecycle.
 */
package app.chat.messages

import content.ChatMessageContent
import databinding.CardBinding
import question.SurveyQuestionType
import app.dispatch2.ViewClickListener
import selection.SpinnerSelectionListener
import sorting.IndexedComparator
import app.util.AppUtils
import coroutines.CoroutineUtils
import app.chat2.ChatViewModel
import chat.messages.ChatTracker
import detail.ChatMessageDetailFragment
import androidx.fragment.app.FragmentActivity as M_2
import com.garnoro.close.R
import question.config
import android.view.View
import android.widget.ArrayAdapter

class ChatMessageBinder : MessageContentHandler {
    // Selects the card variant to bind: 0 = survey card, 1 = web page card
    val kind: Int
    /**
     * Receives every survey and web page callback, and serves as the lifecycle owner for the chat
     * LiveData observer.
     */
    val owner: ChatMessageDetailFragment
    val viewModel: ChatViewModel

    /**
     * Builds the survey variant (kind 0) around the given fragment and view model.
     */
    constructor(
        fragmentManager: M_2,
        chatTracker: ChatTracker,
        chatMessageDetailFragment: ChatMessageDetailFragment,
        viewModel: ChatViewModel,
    ) {
        kind = 0
        owner = chatMessageDetailFragment
        this.viewModel = viewModel
    }

    /**
     * Builds the web page variant (kind 1).
     */
    constructor(
        owner: ChatMessageDetailFragment,
        viewModel: ChatViewModel,
    ) {
        kind = 1
        this.owner = owner
        this.viewModel = viewModel
    }

    // A new binder is made for each content the screen shows, so the card observer of an
    // earlier bind is removed through the fragment that owns it.
    private fun observeCard(observer: CardStateObserver) {
        // Removal is keyed by owner, so right after this pair of calls the new observer is the
        // only one the fragment holds on chatsLiveData.
        viewModel.chatsLiveData.removeObservers(owner)
        viewModel.chatsLiveData.observe(owner, observer)
    }


    override fun bind(
        view: View,
        content: ChatMessageContent,
    ) {
        // Only 0 takes the survey path; every other value falls to the web page branch.
        when (kind) {
            0 -> {
                val message = content.message
                val binding = CardBinding.bind(view)
                // The survey card never shows an icon.
                AppUtils.`hide`(binding.icon)
                AppUtils.setTextOrHide(binding.title, message.title)
                AppUtils.setTextOrHide(
                    binding.description,
                    message.description?.let { com.bumptech.glide.c_2.e(it) }
                )
                val surveyActionBar = binding.surveyActionView
                AppUtils.`hide`(binding.shopProductActionBar)
                AppUtils.`hide`(binding.webPageActionBar)
                AppUtils.`show`(surveyActionBar)

                val survey = content.survey
                if (survey != null) {
                    val button = surveyActionBar.loadingButton
                    val options = surveyActionBar.options
                    // Clearing first keeps options left from an earlier bind of the same view from
                    // piling up.
                    options.clear()
                    // Uses the first question of that type; if none exists, options stays empty
                    // and the spinner holds only the placeholder.
                    val detailViewSelector = survey
                        .questions
                        .find {
                            it.config.type == SurveyQuestionType.DETAIL_VIEW_SELECTOR
                        }
                        ?.options
                        ?.sortedWith(IndexedComparator(29))
                    detailViewSelector?.let { options.addAll(it) }
                    val addresses = mutableListOf<String>()
                    // Pipes become spaces, so "A|B" shows as "A B"; each spinner entry shares its
                    // index with its option, and the placeholder comes after them.
                    addresses += options
                        .map { it.label.replace("|", " ") }
                    // Trailing placeholder entry, selected by default
                    addresses += surveyActionBar.context.getString(R.string.survey_selector_detail_selector_empty)
                    val adapter = ArrayAdapter(surveyActionBar.context, R.layout.spinner_subsribe, addresses)
                    with(button.spinner) {
                        setAdapter(adapter)
                        // Picks the placeholder by default: with 3 options the list has 4 entries
                        // and index 3 is selected.
                        setSelection(addresses.size - 1)
                        setOnItemSelectedListener(
                            SpinnerSelectionListener(
                                surveyActionBar
                            )
                        )
                    }
                    surveyActionBar.refresh()
                    button.button.setOnClickListener(ViewClickListener(25, surveyActionBar))
                    surveyActionBar.setOnSurveyQuestionOptionSelectListener {
                        this.owner.onChatSurveyQuestionOptionSelect(
                            it
                        )
                    }
                    surveyActionBar.setOnSubmitSurveyClickListener {
                        this.owner.onChatSurveyClick(
                            it
                        )
                    }
                }

                // Runs even when survey is null, so the card is observed either way.
                observeCard(CardStateObserver(binding, 0))
            }

            else -> {
                val message = content.message
                com.bumptech.glide.c_2.h(view, message)
                val binding = CardBinding.bind(view)
                val webPageActionBar = binding.webPageActionBar
                AppUtils.setTextOrHide(binding.title, message.title)
                AppUtils.setTextOrHide(
                    binding.description,
                    message.description?.let { com.bumptech.glide.c_2.e(it) }
                )
                AppUtils.`hide`(binding.surveyActionView)
                AppUtils.`hide`(binding.shopProductActionBar)
                AppUtils.`show`(webPageActionBar)
                webPageActionBar.binding.button.setText(
                    if (CoroutineUtils.hasText(message.buttonLabel)) {
                        message.buttonLabel
                    } else {
                        webPageActionBar.context.getString(R.string.actions_ok)
                    }
                )
                // The observer is registered before the click listener is set, and it replaces any
                // observer left from an earlier bind.
                observeCard(CardStateObserver(binding, 1))
                webPageActionBar.setOnButtonClickListener {
                    this.owner.onChatWebPageContentClick(message)
                }
            }
        }
    }


}
