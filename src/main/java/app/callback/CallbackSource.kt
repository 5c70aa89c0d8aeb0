package app.callback

/** The task a result callback belongs to. */
interface CallbackSource
