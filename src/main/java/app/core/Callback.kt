package app.core

/** A one-argument callback, the form the observer wrappers hold their functions in. */
typealias Callback = Function1<Any?, Any?>
