package androidx.compose.ui.node

/** The layout node's companion (its constructor and setters) as the lowered code reaches it. */
object k_2 {
    @JvmField
    val D3: ComposeUiNode.Companion = ComposeUiNode.Companion
}
