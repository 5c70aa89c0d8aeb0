/*
 * Exposes ComposeUiNode's companion factory and setters as static fields. Code that emits layout
 * nodes can use them to create a node and then set its modifier, resolved composition locals,
 * measure policy and composite key hash.
 */
package androidx.compose.ui.node;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The layout node's constructor and setters that the lowered layouts emit with (ComposeUiNode's companion). */
public final class j_2 {
    public static final Function0<ComposeUiNode> b = ComposeUiNode.Companion.getConstructor();
    public static final Function2<ComposeUiNode, androidx.compose.ui.Modifier, kotlin.Unit> d = ComposeUiNode.Companion.getSetModifier();
    public static final Function2<ComposeUiNode, androidx.compose.runtime.CompositionLocalMap, kotlin.Unit> f =
            ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<ComposeUiNode, androidx.compose.ui.layout.MeasurePolicy, kotlin.Unit> g =
            ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<ComposeUiNode, Integer, kotlin.Unit> j = ComposeUiNode.Companion.getSetCompositeKeyHash();

    /**
     * No instances are made; every member is a static field set once when the class initializes.
     */
    private j_2() {
    }
}
