package com.garnoro.close.api.facade

import app.network.Failure
import com.garnoro.close.api.CloserApiCalls
import com.garnoro.close.api.CloserApiClient
import entities.Timetable
import javax.inject.Inject

/** The timetables part of the chat API: the timetable a chat message shows. */
class TimetableApiFacade @Inject constructor() {
    @Inject
    lateinit var closerApiClient: CloserApiClient

    /** An empty answer leaves nothing to store, so onSuccess runs only with a timetable. */
    fun getTimetable(chatMessageUuid: String, onSuccess: (Timetable) -> Unit, onFailure: (Failure) -> Unit) =
        CloserApiCalls.submit({ timetable: Timetable? -> if (timetable != null) onSuccess(timetable) }, onFailure,
            closerApiClient.getTimetable(mapOf("chatMessageUuid" to chatMessageUuid)))
}
