package pageselection

/** Follows the page a pager shows. */
interface PageSelectionHandler
