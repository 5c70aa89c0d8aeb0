package app.content

import handler.ContentHandler
import http.ContentMatcher
import http.ContentType

/**
 * Groups a payload, the content type to send and an optional charset matcher.
 */
class ContentBundle(
    val payload: ContentHandler?,
    val contentTypeToSend: ContentType,
    val charset: ContentMatcher?
)
