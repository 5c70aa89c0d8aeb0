package com.garnoro.close.model.transfer

/** Looks a translation up by the show's event type and the label key. */
data class EventTypeTranslationKey(
    val eventType: String,
    val key: String,
)
