package app.callbacks

/** The share-result screen's model, under the name its page callbacks use. */
typealias ParticipantCheckViewModel = ShareResultViewModel
