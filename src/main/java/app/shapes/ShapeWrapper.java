/*
 * Final BaseRenderer that passes its index and two objects unchanged to the parent constructor.
 */
package app.shapes;

import render.BaseRenderer;

public final class ShapeWrapper extends BaseRenderer {
    public ShapeWrapper(final int index, final Object obj, final Object obj2) {
        super(index, obj, obj2);
    }
}
