package wd

import io.ktor.http.HttpHeaders

/** Headers whose values are dates, which contain commas and so are passed one value at a time. */
object i_2 {
    @JvmField
    val a: Set<String> = setOf(
        HttpHeaders.Date,
        HttpHeaders.Expires,
        HttpHeaders.LastModified,
        HttpHeaders.IfModifiedSince,
        HttpHeaders.IfUnmodifiedSince,
    )
}
