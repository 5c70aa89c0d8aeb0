package com.garnoro.close.api

import app.network.Failure
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands a chat API answer to [onSuccess] (its body, null for an empty one), or a [Failure] to
 * [onFailure]: a non-2xx status with the server's text, or status 0 when no answer came.
 */
class CloserApiCallback<T>(
    private val onSuccess: (T?) -> Unit,
    private val onFailure: (Failure) -> Unit,
) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            onSuccess(response.body())
        } else {
            onFailure(Failure(response.code(), response.errorBody()?.string()))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        onFailure(Failure(0, t.message))
    }
}
