package app.ads

/** Marks the platform helper that the search screens hand on; it declares nothing of its own. */
interface SearchState
