package app.view

/** A callback of one argument, for the merged callbacks that a screen hands out as plain functions. */
typealias Invokable = (Any?) -> Any?
