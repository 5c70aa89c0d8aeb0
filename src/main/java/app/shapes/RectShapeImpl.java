/*
 * Final RectShape built from a Paint and DrawTarget, so rect starts as a new RectF.
 */
package app.shapes;

import drawing.DrawTarget;

public final class RectShapeImpl extends RectShape {

    public RectShapeImpl(final android.graphics.Paint paint, final DrawTarget target) {
        super(paint, target);
    }
}
