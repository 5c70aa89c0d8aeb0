/*
 * Every constructor goes through the three-argument one. It sets up the id, text size and padding,
 * then calls update(). setSport and setCollapsed store their value and call update() again.
 * update() rebuilds the background, text colour, icon, text and content description from the
 * current sport.
 */
package nu.veldezo.event_core.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.ColorUtils;

import nu.veldezo.event_core.data.model.Sport;

/**
 * A small pill showing a sport: its icon and, unless collapsed, its name, in the sport's colour.
 * Each chip gets its own view id, so a Flow can reference it.
 */
public class SportChip extends AppCompatTextView {
    private Sport sport = Sport.UNKNOWN;
    private boolean collapsed = false;

    public SportChip(Context context) {
        this(context, null, 0);
    }

    public SportChip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportChip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs after super, so it replaces any id set from the XML attributes with a new
        // unique one.
        setId(View.generateViewId());
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // The padding is 6dp at the sides and half that above and below. At density 1.5 that is
        // 9px and, with integer division, 4px.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        setCompoundDrawablePadding(padding / 2);
        // Called here so a chip shows the UNKNOWN sport before setSport is ever called.
        update();
    }

    public Sport getSport() {
        return sport;
    }

    public void setSport(Sport sport) {
        this.sport = sport;
        update();
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    /** A collapsed chip shows the sport's icon only. */
    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        update();
    }

    private void update() {
        int color = sport.getColor(getContext());
        GradientDrawable background = new GradientDrawable();
        // A radius far larger than the chip's height rounds both ends into a pill.
        background.setCornerRadius(100f);
        // An alpha of 0x33 is 51 of 255, about 20% of the sport colour.
        background.setColor(ColorUtils.setAlphaComponent(color, 0x33));
        setBackground(background);
        setTextColor(color);
        Drawable icon = getContext().getDrawable(sport.getIconRes());
        if (icon != null) {
            int size = (int) (14 * getResources().getDisplayMetrics().density);
            // mutate keeps the bounds and tint from changing the drawable other views get from the
            // same resource.
            icon = icon.mutate();
            // setCompoundDrawables uses the drawable's own bounds, so without these the icon would
            // not be drawn at 14dp.
            icon.setBounds(0, 0, size, size);
            icon.setTintList(ColorStateList.valueOf(color));
        }
        setCompoundDrawables(icon, null, null, null);
        setText(collapsed ? "" : getContext().getString(sport.getNameRes()));
        // This is set even when collapsed, so accessibility services still read the sport's name
        // while the visible text is empty.
        setContentDescription(getContext().getString(sport.getNameRes()));
    }
}
