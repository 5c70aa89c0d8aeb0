/*
 * Adds a rect slot to BaseRenderer. Only the Paint and DrawTarget constructor fills it, with a new
 * RectF and index 3.
 */
package app.shapes;

import render.BaseRenderer;

import android.graphics.Paint;
import android.graphics.RectF;

import drawing.DrawTarget;

public class RectShape extends BaseRenderer {
    public Object rect;

    public RectShape(int index, Object obj, Object obj2) {
        super(index, obj, obj2);
    }

    public RectShape(final Paint paint, final DrawTarget target) {
        super(3, paint, target);
        this.rect = new RectF();
    }
}
