/*
 * Checkable layout with an icon, a title and a text that flips its checked state on click, passes
 * it to Checkable children and reports state_checked in its drawable state. The constructor reads
 * the icon, title, text and clickable flag from the RoleToggle attributes and pads itself. Icon
 * and background are then tinted from the checked flag. The fields are declared below the
 * constructor, but Kotlin runs all property initializers before a secondary constructor body, so
 * the binding and the defaults exist when the attributes are read.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.camera.core.impl.utils.executor.AttributeColors
import androidx.core.view.children
import androidx.core.view.isVisible
import nu.veldezo.event_core.databinding.RoleToggleBinding
import nu.veldezo.event_core.R.styleable as Styleable
import event.state.EventState

class RoleToggle : RelativeLayout, Checkable {
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs, 0) {
        with(context.theme.obtainStyledAttributes(attrs, Styleable.RoleToggle, 0, 0)) {
            if(hasValue(0)) {
                setIcon(getResourceId(0, -1))
            }
            
            if(hasValue(3)) {
                // The title may be a literal string or a string resource reference. Any other
                // value type leaves the title unset.
                when(getType(3)) {
                    TypedValue.TYPE_STRING -> setTitle(getString(3))
                    TypedValue.TYPE_REFERENCE -> setTitle(getResourceId(3, 0))
                }
            }

            if(hasValue(2)) {
                setText(getString(2))
            }

            // Overwrites the field's true default, because that initializer has already run.
            clickable = getBoolean(1, true)

            background = context.getDrawable(2131231768)

            // The same padding goes on all four sides.
            val padding = context.resources.getDimensionPixelSize(2131166148)
            setPadding(padding, padding, padding, padding)

            // Always clickable and focusable. The flag above only decides whether a click toggles.
            isClickable = true
            isFocusable = true

            // ColorStateList uses the first entry that matches. The checked and not-checked
            // entries cover every state, so the checked flag alone picks each color and the last
            // two entries are not reached.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf() // default state
            )

            // When checked, the icon takes the event color. When unchecked, it takes the theme's
            // colorControlNormal.
            val iconColors = intArrayOf(
                EventState.eventColor,
                AttributeColors.getColorByAttributeId(nu.veldezo.event_core.R.attr.colorControlNormal, this@RoleToggle),
                EventState.eventColor,
                AttributeColors.getColorByAttributeId(nu.veldezo.event_core.R.attr.colorControlNormal, this@RoleToggle)
            )

            // The background follows the same rule: the event color when checked, and a fixed
            // color resource otherwise.
            val backgroundColors = intArrayOf(
                EventState.eventColor,
                context.getColor(2131099775),
                EventState.eventColor,
                context.getColor(2131099775)
            )

            binding.toggleIcon.imageTintList = ColorStateList(states, iconColors)
            backgroundTintList = ColorStateList(states, backgroundColors)
        }
    }

    private var checked: Boolean = false
    /**
     * Loaded from attribute index 1. When it is false, clicks still reach listeners but do not
     * toggle.
     */
    private var clickable: Boolean = true

    private val binding = RoleToggleBinding.inflate(LayoutInflater.from(context), this)

    override fun setChecked(checked: Boolean) {
        // Only a real change updates the children and redraws, so repeating the same value does
        // nothing.
        if (this.checked != checked) {
            this.checked = checked

            children
                .filterIsInstance<Checkable>()
                .forEach {
                    it.isChecked = checked
                }
            // Runs onCreateDrawableState again so both tint lists switch to the new state.
            refreshDrawableState()
        }
    }

    override fun isChecked(): Boolean = checked

    fun setIcon(@DrawableRes iconRes: Int) {
        setIcon(context.getDrawable(iconRes))
    }

    fun setIcon(drawable: Drawable?) {
        binding.toggleIcon.setImageDrawable(drawable)
        // Passing null still makes the icon view visible, just empty.
        binding.toggleIcon.isVisible = true
    }

    fun setTitle(@StringRes titleRes: Int) {
        setTitle(context.getString(titleRes))
    }

    /**
     * A null text clears the title.
     */
    fun setTitle(text: String?) {
        binding.title.text = text
    }

    fun setText(@StringRes textRes: Int) {
        setText(context.getString(textRes))
    }

    fun setText(text: String?) {
        binding.text.text = text
    }

    override fun toggle() {
        // Goes through setChecked, so the children and the drawable state follow.
        isChecked = !checked
    }

    override fun performClick(): Boolean {
        if(clickable) {
            toggle()
        }
        // super.performClick runs whether or not the state flipped, so click listeners fire even
        // when toggling is off.
        return super.performClick()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested so that mergeDrawableStates has room to add state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(
            android.R.attr.state_checked
        )
    }
}
