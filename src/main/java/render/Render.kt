package render

/** What a rendering pass fills: its source and target, the entries it drew by key, and its scale. */
class RenderState {
    var source: Any? = null
    var target: Any? = null
    var entries: MutableMap<Any?, Any?> = LinkedHashMap()
    var scale: Double = 1.0
}

/** The input of a rendering pass: what is rendered and where to. */
class RenderInput(val source: Any?, val target: Any?, val entries: Map<Any?, Any?> = emptyMap())

/** A rendering pass's outcome. */
sealed interface RenderResult

/** The pass rendered; state holds what it drew. */
class RenderSuccess(val state: RenderState) : RenderResult

/** There was nothing to render. */
object RenderEmpty : RenderResult
