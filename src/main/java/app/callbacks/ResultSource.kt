package app.callbacks

import kotlinx.coroutines.flow.Flow

/** A cold flow of results that a view model maps for its screen. */
typealias ResultSource = Flow<Any?>
