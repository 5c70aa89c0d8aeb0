package app.list

/** The scroll state of a lazy list, whose layout info tells which rows are on screen. */
typealias ScrollState = androidx.compose.foundation.lazy.LazyListState
