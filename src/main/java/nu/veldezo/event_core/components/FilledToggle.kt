/*
 * Checkable row of icon and text that flips its checked state on click, passes it to any Checkable
 * children and reports it as state_checked in its drawable state. The constructor reads the icon,
 * the text and a clickable flag from the FilledToggle attributes. It then tints icon and text with
 * the surface color when checked and the event color when unchecked, over a background multiplied
 * with the event color. Property initializers run before the constructor body, so the binding
 * exists when the attributes are applied.
 */
package nu.veldezo.event_core.components

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.camera.core.impl.utils.executor.AttributeColors
import androidx.core.view.children
import androidx.core.view.isVisible
import nu.veldezo.event_core.databinding.FilledToggleBinding
import nu.veldezo.event_core.R.styleable as Styleable
import event.state.EventState

class FilledToggle : LinearLayout, Checkable {

    private var checked = false
    /**
     * Loaded from attribute index 1. When it is false, clicks still reach listeners but do not
     * toggle.
     */
    private var clickable = true
    /**
     * Inflated during property initialization, before the constructor body reads the attributes.
     */
    private val binding = FilledToggleBinding.inflate(LayoutInflater.from(context), this)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs, 0) {
        with(context.theme.obtainStyledAttributes(attrs, Styleable.FilledToggle, 0, 0)) {
            if(hasValue(0)) {
                setIcon(getResourceId(0, -1))
            }

            if(hasValue(2)) {
                setText(getString(2))
            }

            clickable = getBoolean(1, true)

            background = context.getDrawable(2131231767)

            // Always switched on, whatever the clickable attribute says. That attribute only
            // decides whether a click toggles.
            isClickable = true
            isFocusable = true
            // Clips the children to the background's outline, so the icon and text do not draw
            // outside it.
            clipToOutline = true

            // ColorStateList uses the first entry that matches. The checked and not-checked
            // entries together match every state, so the pressed and default entries are never
            // reached and the checked flag alone picks the color.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf() // default state
            )

            // With the states above, checked gives the surface color and unchecked gives the event
            // color, for the icon and the text alike.
            val iconColors = intArrayOf(
                AttributeColors.getColorByAttributeId(nu.veldezo.event_core.R.attr.colorSurface, this@FilledToggle),
                EventState.eventColor,
                AttributeColors.getColorByAttributeId(nu.veldezo.event_core.R.attr.colorSurface, this@FilledToggle),
                EventState.eventColor,
            )

            binding.toggleIcon.imageTintList = ColorStateList(states, iconColors)
            binding.text.setTextColor(ColorStateList(states, iconColors))

            // MULTIPLY blends the event color into the background drawable instead of painting
            // over it.
            backgroundTintMode = PorterDuff.Mode.MULTIPLY
            backgroundTintList = ColorStateList.valueOf(EventState.eventColor)
        }
    }

    fun setDisabledClickable(isClickable: Boolean) {
        // Only fades the view. The clickable field and the view's clickability are left as they
        // are.
        alpha = if(isClickable) 1f else 0.4f
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setIcon(@DrawableRes res: Int) {
        setIcon(context.getDrawable(res))
    }

    fun setIcon(drawable: Drawable?) {
        binding.toggleIcon.setImageDrawable(drawable)
        // Passing null still makes the icon view visible, just with nothing in it.
        binding.toggleIcon.isVisible = true
    }

    fun setText(@StringRes res: Int) {
        setText(context.getString(res))
    }

    fun setText(str: String?) {
        binding.text.text = str
    }

    override fun isChecked(): Boolean = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested so that mergeDrawableStates has room to add state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun performClick(): Boolean {
        if(clickable) {
            toggle()
        }
        // super.performClick runs whether or not the state flipped, so click listeners fire even
        // when toggling is turned off.
        return super.performClick()
    }

    override fun setChecked(checked: Boolean) {
        // Only a real change updates the children and redraws, so setting the same value twice
        // does nothing.
        if (this.checked != checked) {
            this.checked = checked

            children
                .filterIsInstance<Checkable>()
                .forEach {
                    it.isChecked = checked
                }
            // Runs onCreateDrawableState again so the tint lists pick up the new checked state.
            refreshDrawableState()
        }
    }

    override fun toggle() {
        // Goes through setChecked, so the children and the drawable state follow.
        isChecked = !checked
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(
            android.R.attr.state_checked
        )
    }
}
