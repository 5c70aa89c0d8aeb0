package canvas

/** The owner (the layer target of a draw scope) a frame's canvas belongs to. */
class CanvasHolder(@JvmField val owner: Any?)
