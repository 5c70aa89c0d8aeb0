package app.chat.coroutine

import app.network.Failure

/** What a chat message send calls when the request fails. */
typealias FetchLambda = (Failure) -> Unit
