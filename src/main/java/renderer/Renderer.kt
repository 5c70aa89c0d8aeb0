package renderer

import render.RenderInput
import render.RenderState

/**
 * Renders an input at the scale scaleFor gives it: the visitor writes the source, the target and
 * each entry into the state it points at.
 */
class Renderer(val scaleFor: (RenderInput) -> Number, val visitor: Visitor = Visitor()) {

    class Visitor {
        var state: RenderState? = null

        fun visit(key: Any?, value: Any?) {
            state?.entries?.put(key, value)
        }
    }

    fun render(input: RenderInput, visitor: Visitor) {
        val state = visitor.state ?: return
        state.source = input.source
        state.target = input.target
        for ((key, value) in input.entries) visitor.visit(key, value)
    }
}
