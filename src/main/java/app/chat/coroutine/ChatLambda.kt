package app.chat.coroutine

/** A callback that an observer wrapper hands each observed value to. */
typealias ChatLambda = (Any?) -> Unit
