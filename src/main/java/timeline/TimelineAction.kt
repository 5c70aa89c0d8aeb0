package timeline

/** A parameterless action of the information tab (the tab's click handlers). */
typealias TimelineAction = () -> Any
