/*
 * Events fall into two kinds by their params. Chat-level events (start and screen view) take
 * chatParams, built from a new AnalyticsState with the show and then the chat added. Message-level
 * events take AnalyticsParams.buildChatMessageParams. Survey value events add the question and
 * value on top, while track and screenName only forward to the tracker.
 */
package com.garnoro.close.ui.chat

import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsParams
import app.analytics.AnalyticsState
import app.analytics.AnalyticsTracker
import app.events.AnalyticsEvent
import app.sync.EventParams
import entities.Chat
import entities.ChatMessage
import entities.EventEntity
import entities.SurveyQuestion

// The chat screen's analytics events, sent through the tracker's logEvent with the show, chat and
// message params the other chat events carry.

/** Sends an event with the given params. */
fun AnalyticsTracker.track(event: AnalyticsEvent, params: EventParams) = logEvent(event, params)

/** The screen name the activity reports. */
fun AnalyticsTracker.Companion.screenName(activity: FragmentActivity): String = screenNameOf(activity)

/**
 * Each call starts from a new AnalyticsState, and its params are filled in place with the show and
 * then the chat.
 */
private fun chatParams(show: EventEntity, chat: Chat): EventParams =
    AnalyticsState().params.also {
        AnalyticsParams.addShow(it, show)
        AnalyticsParams.addChat(it, chat)
    }

fun AnalyticsTracker.trackChatStart(show: EventEntity, chat: Chat) =
    logEvent(AnalyticsEvent.CHAT_START, chatParams(show, chat))

/**
 * Adds the screen name to the chat params under both of the names that putString is given.
 */
fun AnalyticsTracker.trackScreenView(show: EventEntity, chat: Chat, screenName: String) =
    logEvent(AnalyticsEvent.SCREEN_VIEW, chatParams(show, chat).putString("screenName", "screen_name", screenName))

/**
 * Only forwards to trackSurveyValueChanged and logs nothing here itself.
 */
fun AnalyticsTracker.trackSurveyValueChange(show: EventEntity, chat: Chat, message: ChatMessage, question: SurveyQuestion, value: String) =
    trackSurveyValueChanged(show, chat, message, question, value)

/**
 * Adds the question's name and type and the chosen value to the message params, each under two
 * names.
 */
fun AnalyticsTracker.trackSurveyValueSubmit(show: EventEntity, chat: Chat, message: ChatMessage, question: SurveyQuestion, value: String) =
    logEvent(
        AnalyticsEvent.SURVEY_VALUE_SUBMIT,
        AnalyticsParams.buildChatMessageParams(show, chat, message)
            .putString("question", "question_name", question.name)
            .putString("questionType", "question_type", question.questionType)
            .putString("value", "question_value", value),
    )

fun AnalyticsTracker.trackSurveySubmit(show: EventEntity, chat: Chat, message: ChatMessage) =
    logEvent(AnalyticsEvent.SURVEY_SUBMIT, AnalyticsParams.buildChatMessageParams(show, chat, message))

/**
 * Takes the same message params as a survey submit, with nothing added.
 */
fun AnalyticsTracker.trackImageFullscreenOpen(show: EventEntity, chat: Chat, message: ChatMessage) =
    logEvent(AnalyticsEvent.IMAGE_FULLSCREEN_OPEN, AnalyticsParams.buildChatMessageParams(show, chat, message))

fun AnalyticsTracker.trackVideoOpen(show: EventEntity, chat: Chat, message: ChatMessage) =
    logEvent(AnalyticsEvent.VIDEO_OPEN, AnalyticsParams.buildChatMessageParams(show, chat, message))

fun AnalyticsTracker.trackPurchasedItemOpen(show: EventEntity, chat: Chat, message: ChatMessage) =
    logEvent(AnalyticsEvent.PURCHASE_OPEN, AnalyticsParams.buildChatMessageParams(show, chat, message))
