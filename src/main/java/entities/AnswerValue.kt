package entities

/**
 * A survey answer being filled in on the chat screen, before it is sent: the int value (a slider)
 * or the text value of one question.
 */
class AnswerValue(val questionId: Long, val chatId: Long?) {
    var intValue: Int? = null
    var stringValue: String? = null
}
