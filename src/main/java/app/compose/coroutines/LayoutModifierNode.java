/*
 * A Compose modifier node that serves as a bring-into-view parent. Calling A marks the node as
 * placed. computeChildBounds returns bounds only while the node is attached and placed, and only
 * when the child's node is also attached. bringChildIntoView runs a PlacementCoroutine inside a
 * coroutine scope, giving it a BoundsFunction built over this node, the child and the bounds
 * provider.
 */
package app.compose.coroutines;

import app.dispatch.BoundsFunction;
import app.dispatch.ViewModelFactory;

import coroutines.CoroutineLauncher;

import androidx.compose.ui.layout.q_2;
import androidx.compose.ui.node.g0_2;
import androidx.compose.ui.node.w_2;

import bringintoview.BringIntoViewParent;

import geometry.Bounds;

import graphics.Layer;

import ui.ModifierNode;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LayoutModifierNode extends ModifierNode implements BringIntoViewParent, w_2 {
    /**
     * Set by A and never reset in this class. Until it is set, computeChildBounds returns null.
     */
    public boolean hasPlaced;
    public Layer layer;

    // Bounds of the child, moved into this node's coordinates, once both are attached and placed
    public static final Bounds computeChildBounds(LayoutModifierNode layoutModifierNode, g0_2 child, ViewModelFactory viewModelFactory) {
        Bounds bounds;
        if (layoutModifierNode.attached && layoutModifierNode.hasPlaced) {
            g0_2 coordinator = androidx.compose.ui.node.f_2.w(layoutModifierNode);
            // An unattached child node turns the result into null.
            if (!child.U0().attached) {
                child = null;
            }
            // A null from provideBounds also yields null. Otherwise the bounds are translated by a
            // value derived from this node's coordinator and the child.
            if (child != null && (bounds = viewModelFactory.provideBounds()) != null) {
                return bounds.translate(coordinator.l(child, false).e());
            }
        }
        return null;
    }

    @Override
    public final void A(q_2 coordinates) {
        this.hasPlaced = true;
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    @Override
    public final Object bringChildIntoView(g0_2 child, ViewModelFactory viewModelFactory, ContinuationImpl continuationImpl) {
        BoundsFunction boundsFunction = new BoundsFunction(this, child, viewModelFactory, 1);
        Object result = CoroutineLauncher.coroutineScope(new PlacementCoroutine(this, child, viewModelFactory, boundsFunction, null), continuationImpl);
        // The suspension marker is passed back unchanged so the caller suspends. Any finished
        // result is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
