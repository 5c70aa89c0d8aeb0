package events

/** Something that dispatches events to its listeners. */
interface EventDispatcher

/** Something that emits events. */
interface EventEmitter
