package mime

/** Media types of file extensions the platform's map may lack. */
object ExtraMimeTypes {
    @JvmField
    val byExtension: Map<String, String> = mapOf(
        "webp" to "image/webp",
        "heic" to "image/heic",
        "heif" to "image/heif",
        "avif" to "image/avif",
        "svg" to "image/svg+xml",
        "m3u8" to "application/vnd.apple.mpegurl",
        "mkv" to "video/x-matroska",
        "webm" to "video/webm",
        "gpx" to "application/gpx+xml",
        "json" to "application/json",
    )
}
