package login

/** A callback that an observer hands each emitted value to (the merged observer's kind casts to it). */
interface LoginClient : (Any?) -> Any?
