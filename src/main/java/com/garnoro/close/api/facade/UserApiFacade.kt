/*
 * Turns user calls into chat server requests through the injected client, handing each request and
 * its callbacks to CloserApiCalls.submit. When setDeviceParameters gets an empty answer, its
 * onSuccess receives the record that was sent.
 */
package com.garnoro.close.api.facade

import app.network.Failure
import com.garnoro.close.api.CloserApiCalls
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.request.AddVerifiedUserByRegistrationIdRequestDto
import com.garnoro.close.model.transfer.VerifiedUser
import entities.AppUserRecord
import javax.inject.Inject

/** The users part of the chat API. */
class UserApiFacade @Inject constructor() {
    /**
     * Set by injection after construction; any call before that throws, since the property is
     * lateinit.
     */
    @Inject
    lateinit var closerApiClient: CloserApiClient

    /**
     * The nickname may be null; onSuccess gets the answer unchanged, null included.
     */
    fun addVerifiedUserByRegistrationId(registrationId: String, nickname: String?, onSuccess: (VerifiedUser?) -> Unit, onFailure: (Failure) -> Unit) =
        CloserApiCalls.submit(onSuccess, onFailure,
            closerApiClient.addVerifiedUserByRegistrationId(AddVerifiedUserByRegistrationIdRequestDto(registrationId, nickname)))

    /** Sends the app user's device parameters; the server answers with the stored user. */
    fun setDeviceParameters(appUser: AppUserRecord, onSuccess: (AppUserRecord) -> Unit, onFailure: (Failure) -> Unit) =
        CloserApiCalls.submit({ stored: AppUserRecord? -> onSuccess(stored ?: appUser) }, onFailure, closerApiClient.setDeviceParameters(appUser))
}
