package hooks

/** A callback handed to a hook: marks the objects the hooks call back into. */
interface Callback
