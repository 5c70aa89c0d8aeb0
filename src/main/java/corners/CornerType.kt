package corners

/** Which corners of an image are rounded. */
enum class CornerType { ALL, TOP, BOTTOM, LEFT, RIGHT }
