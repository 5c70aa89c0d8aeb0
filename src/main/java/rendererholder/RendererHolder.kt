package rendererholder

/** Holds the renderer a rendering pass uses (set once it is made). */
class RendererHolder(var renderer: Any? = null)
