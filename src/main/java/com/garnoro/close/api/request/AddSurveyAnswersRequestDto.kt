/*
 * Bundles one chat id with a list of survey answer entries, possibly empty.
 */
package com.garnoro.close.api.request

import com.garnoro.close.api.dto.SurveyAnswerDto

data class AddSurveyAnswersRequestDto(
    val chatId: Long,
    val surveyAnswerDtos: List<SurveyAnswerDto>
)
