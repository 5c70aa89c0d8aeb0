package imaging

/** Which corners a rounded-corners transformation rounds. */
enum class CornerType { ALL, TOP, BOTTOM, LEFT, RIGHT }
