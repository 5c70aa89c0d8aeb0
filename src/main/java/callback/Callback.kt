package callback

// A one-argument callback that is also a plain Kotlin function, so it can be handed wherever a
// (Any?) -> Any? is taken.
interface Callback : (Any?) -> Any?
