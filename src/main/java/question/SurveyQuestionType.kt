package question

import relation.SurveyQuestionFull

/** The kinds of survey question, from the survey_question table's questionType column. */
enum class SurveyQuestionType {
    TEXT,
    SLIDER,
    BUTTONS,
    /** A choice of options shown in the message's detail screen. */
    DETAIL_VIEW_SELECTOR,
    UNSUPPORTED,
    ;

    companion object {
        fun of(name: String?): SurveyQuestionType = values().firstOrNull { it.name == name } ?: UNSUPPORTED
    }
}

/** How a survey question is shown: its kind. */
data class QuestionConfig(val type: SurveyQuestionType)

/** The question's display settings, from its type column. */
val SurveyQuestionFull.config: QuestionConfig get() = QuestionConfig(SurveyQuestionType.of(surveyQuestion.questionType))
