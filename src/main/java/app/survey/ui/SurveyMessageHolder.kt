package app.survey.ui

import com.garnoro.close.ui.chat.ChatFragment

/** A chat row that shows a survey's answer fields: the chat screen it reports the answers to. */
interface SurveyMessageHolder {
    val fragment: ChatFragment
}
