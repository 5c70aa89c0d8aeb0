package app.click

/** A click on a list row, given the row's position in its adapter. */
typealias OnItemClickListener = (Int) -> Any?
