package http

/** One token of a parsed header value. */
class Token(val value: String)
