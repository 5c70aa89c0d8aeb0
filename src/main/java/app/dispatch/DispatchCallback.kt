package app.dispatch

import entities.ChatMessage

/** What a chat message send calls with the message as the server stored it. */
typealias DispatchCallback = (ChatMessage) -> Unit
