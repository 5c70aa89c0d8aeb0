package app.click

/** What a list row hands its tap to: the row's adapter position. */
typealias OnItemClickListener = (Any?) -> Any?
