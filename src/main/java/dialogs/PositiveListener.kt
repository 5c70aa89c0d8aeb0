package dialogs

/** The shop's confirm dialog's yes: the click hub's purchase branch pays the order offline. */
typealias PositiveListener = app.login.ClickActionListener
