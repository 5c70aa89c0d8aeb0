package app.chat2

import app.sync2.ChatMessageService
import app.sync2.ShopProductRepository
import app.sync2.SurveyRepository

/** The chat message service with the shop product and survey repositories, as the chat screens use them together. */
class ChatUseCases(
    val chatMessageService: ChatMessageService,
    val shopProductService: ShopProductRepository,
    val surveyService: SurveyRepository,
)
