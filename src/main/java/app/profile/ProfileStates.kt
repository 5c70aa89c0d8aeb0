package app.profile

/** A loaded profile whose setup the user has completed. */
typealias CompleteProfile = di.LoadedProfileA

/** A loaded profile whose setup the user has not completed yet. */
typealias IncompleteProfile = di.LoadedProfileB

/** The profile screen's background loads, by mode (2: the profile and its recommended actions). */
typealias ProfileViewModelTask = di.ProfileRefreshContinuation
