/*
 * Groups a content converter, the content type to send and a content type matcher.
 */
package app.content

import io.ktor.serialization.ContentConverter as ContentHandler
import io.ktor.http.ContentTypeMatcher as ContentMatcher
import io.ktor.http.ContentType

class ContentBundle(
    val payload: ContentHandler?,
    val contentTypeToSend: ContentType,
    val charset: ContentMatcher?
)
