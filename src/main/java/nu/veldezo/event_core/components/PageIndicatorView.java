/*
 * The setters store a value and redraw. setCount also asks for a new layout, because the measured
 * width depends on the count. Each dot sits in a cell 4 × radius wide.
 */
package nu.veldezo.event_core.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots under a pager: one per page, the selected page's dot in the selected colour. */
public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set at construction to 4dp. At density 2 the radius is 8px, so each cell is 32px.
     */
    private final float radius = 4 * getResources().getDisplayMetrics().density;
    private int selectedColor = Color.BLACK;
    private int unselectedColor = Color.LTGRAY;
    private int count;
    private int selection;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSelectedColor() { return selectedColor; }

    public void setSelectedColor(int color) { selectedColor = color; invalidate(); }

    public int getUnselectedColor() { return unselectedColor; }

    public void setUnselectedColor(int color) { unselectedColor = color; invalidate(); }

    public int getCount() { return count; }

    public void setCount(int count) { this.count = count; requestLayout(); invalidate(); }

    public int getSelection() { return selection; }

    public void setSelection(int selection) { this.selection = selection; invalidate(); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With count 3 and radius 8 this is 96px plus the horizontal padding; resolveSize may
        // clamp it to the parent's limit.
        int width = (int) (count * 4 * radius) + getPaddingLeft() + getPaddingRight();
        int height = (int) (4 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        // This is the centre of the first cell, with the row centred in the view. For width 100,
        // count 3 and radius 8: (100 − 96) / 2 + 16 = 18, so the dots are centred at 18, 50 and
        // 82.
        float start = (getWidth() - count * 4 * radius) / 2f + 2 * radius;
        for (int i = 0; i < count; i++) {
            // A selection outside 0 to count − 1 highlights no dot; a count of 0 draws nothing.
            paint.setColor(i == selection ? selectedColor : unselectedColor);
            canvas.drawCircle(start + i * 4 * radius, cy, radius, paint);
        }
    }
}
