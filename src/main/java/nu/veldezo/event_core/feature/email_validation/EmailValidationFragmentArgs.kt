package nu.veldezo.event_core.feature.email_validation

/** The e-mail validation screen's arguments: the address, as the global action to it gives them. */
typealias EmailValidationFragmentArgs = app.dependency.EmailValidationArgs
