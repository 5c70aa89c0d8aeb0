package androidx.compose.ui.input.pointer

/** A pointer input node: its handler run in its pointer input scope [q]. */
class I_2(val q: PointerInputScope, private val handler: suspend PointerInputScope.() -> Unit) {
    suspend operator fun invoke() = q.handler()
}
