package androidx.compose.ui.node;

/** The layout node's companion (its constructor and setters) as the lowered code reaches it. */
public final class k_2 {
    public static final Object D3 = ComposeUiNode.Companion;

    private k_2() {
    }
}
