package selfie

/** The selfie actions' view model, which removes a selfie (see [app.countdown.CountdownSession]). */
typealias CountdownSession = app.countdown.CountdownSession
