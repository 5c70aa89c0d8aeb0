package sizing

/** A list item whose height the list works out from its content. */
interface SizedItem
