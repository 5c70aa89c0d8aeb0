package image

/** Where a chat store image is kept: its kind (proof, artwork, ticket artwork ...) and the uuid of what it belongs to. */
data class ImageKey(val type: String, val ref: String) {
    /** The file name it is cached under. */
    val fileName: String get() = "${type.lowercase()}_$ref"
}
