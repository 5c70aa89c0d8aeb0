package chatitem

/** An in-app link's path ("/app/chat/12"), read segment by segment. */
class SearchState(val path: String) {
    private val segments = path.split("/")

    /** The segment at index (0 is the empty one before the leading slash), or null past the end. */
    fun segment(index: Int): String? = segments.getOrNull(index)
}
