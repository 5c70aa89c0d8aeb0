/*
 * Reacts to values observed by the chat message detail screen, and type picks the branch. Branch 0
 * binds a message content into the fragment's view and turns a pending payment-result argument
 * into submittedState. Branch 1 closes the screen on a successful payment. Branch 2 passes a
 * chosen survey option to the chat screen's survey controller. Any other type treats a true
 * Boolean as a survey submit, which sends the answers and closes the screen.
 */
package app.chat2

import android.view.View
import androidx.lifecycle.O_2
import com.bumptech.glide.d_2
import com.garnoro.close.utils.LogForCrashlyticsException
import content.ChatMessageContent
import content.ShopPaymentState as PaymentResult
import detail.ChatMessageDetailFragment
import errors.PaymentError
import support.LogTags
import entities.SurveyQuestionOption
import paymentfailure.PaymentFailureType
import app.chat.messages.MessageContentHandler
import app.chat.messages.ShopProductMessageView as ChatMessageEventRenderer
import app.chat.messages.ChatMessageBinder as ChatMessageRenderer
import paymentstatus.PaymentStatus as LoadingStatus

/**
 * Observer used by the chat message detail screen; [type] selects which observed value is handled.
 */
class ChatObserver(private val fragment: ChatMessageDetailFragment, private val type: Int) : O_2 {
    override fun a(it: Any?) {
       when (type) {
            0 -> {
                // A null content leaves the view as it is: it is neither shown nor hidden.
                it as ChatMessageContent?

                if (it != null) {
                    // Show view
                    fragment.view?.visibility = View.VISIBLE

                    val binderFactory = fragment.detailViewBinderFactory
                    val detailFragment = binderFactory.fragment
                    val viewModel = binderFactory.viewModel
                    val activity = binderFactory.activity

                    // Picks the binder by the ordinal of the message type
                    val callback: MessageContentHandler =
                        when (it.message.type().ordinal) {
                            3 -> ChatMessageRenderer(detailFragment, viewModel)
                            5 -> ChatMessageEventRenderer(
                                activity,
                                binderFactory.chatTracker,
                                binderFactory.viewModel,
                                binderFactory.events,
                                detailFragment
                            )
                            7 -> ChatMessageRenderer(activity, binderFactory.chatTracker, detailFragment, viewModel)
                            else -> d_2.f
                        }

                    val detailView = fragment.requireView()

                    callback.bind(detailView, it)

                    // The payment result arrives as a fragment argument and is read only after the
                    // content is bound, so the renderer's views exist when submittedState changes.
                    val actionPaymentResult = fragment.arguments?.getString("ARGS_PAYMENT_RESULT")

                    if (actionPaymentResult != null) {
                        val submittedState = fragment.viewModel.submittedState
                        val paymentResultCode = actionPaymentResult
                        LogTags.tag
                        // The match is exact and case-sensitive. For example, "authorised" gives
                        // SUCCESS, "received" gives FAILURE with PENDING, and "Authorised" or any
                        // unknown code falls to ERROR.
                        when (paymentResultCode) {
                            "authorised" -> {
                                submittedState.setValue(PaymentResult(LoadingStatus.SUCCESS, null))
                            }
                            "cancelled" -> {
                                LogForCrashlyticsException("Payment Adyen failed - handlePaymentResultCode paymentResultCode:$paymentResultCode")
                                submittedState.setValue(PaymentResult(LoadingStatus.FAILURE, PaymentError(PaymentFailureType.CANCELLED)))
                            }
                            "refused" -> {
                                LogForCrashlyticsException("Payment Adyen failed - handlePaymentResultCode paymentResultCode:$paymentResultCode")
                                submittedState.setValue(PaymentResult(LoadingStatus.FAILURE, PaymentError(PaymentFailureType.REFUSED)))
                            }
                            "received" -> {
                                LogForCrashlyticsException("Payment Adyen failed - handlePaymentResultCode paymentResultCode:$paymentResultCode")
                                submittedState.setValue(PaymentResult(LoadingStatus.FAILURE, PaymentError(PaymentFailureType.PENDING)))
                            }
                            else -> {
                                LogForCrashlyticsException("Payment Adyen failed - handlePaymentResultCode paymentResultCode:$paymentResultCode")
                                submittedState.setValue(PaymentResult(LoadingStatus.FAILURE, PaymentError(PaymentFailureType.ERROR)))
                            }
                        }

                        // Removing the argument makes the result apply once; a later emission of
                        // the same content binds again but does not post the payment state again.
                        fragment.arguments?.remove("ARGS_PAYMENT_RESULT")
                    }
                }
            }

            1 -> {
                it as PaymentResult

                // A success that arrives after the fragment's state is saved leaves the screen
                // open instead of closing it.
                if (it.status == LoadingStatus.SUCCESS && !fragment.isStateSaved) {
                    fragment.close()
                }
            }

            2 -> {
                it as SurveyQuestionOption?

                val surveyButtonContext = fragment.surveyButtonContext
                // Both a survey button context and an option are needed; otherwise the option is
                // dropped.
                if (surveyButtonContext != null && it != null) {
                    val survey = surveyButtonContext.survey

                    // The option is matched to its question by id, and when no question of the
                    // survey has that id, nothing is forwarded.
                    val stateOption =
                        survey.questions.find { f ->
                            f.question().id ==
                                    it.questionId
                        }
                            ?.question()
                    // A null option value is sent as an empty string.
                    val value = it.value.orEmpty()

                    if (stateOption != null) {
                        surveyButtonContext.chatFragment.surveyController.surveyButtonOptionChanged(
                            surveyButtonContext.chatMessage,
                            survey,
                            stateOption,
                            value,
                            surveyButtonContext.metadata
                        )
                    }
                }
            }

            else -> {
                it as Boolean
                // A false value does nothing.
                if (it) {
                    val surveySubmitContext = fragment.surveySubmitContext

                    surveySubmitContext?.let { ps ->
                        ps.chatFragment.surveyController.saveAndSendSurveyAnswers(
                            ps.chatMessage, ps.survey
                        )
                    }

                    // The screen closes even when there is no submit context, in which case no
                    // answers are sent.
                    fragment.close()
                }
            }
        }
    }
}
