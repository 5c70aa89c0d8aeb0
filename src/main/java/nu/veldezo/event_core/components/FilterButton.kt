/*
 * Layout with text and an optional icon, both loaded from the FilterButton attributes. Its checked
 * property swaps a background between two drawables. It is not Checkable and does not react to
 * clicks itself, so callers assign checked.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.view.isVisible
import databinding.LoadingButtonBinding
import nu.veldezo.event_core.R.styleable as Styleable

class FilterButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {

    private val binding: LoadingButtonBinding =
        LoadingButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        with(context.theme.obtainStyledAttributes(attrs, Styleable.FilterButton, 0, 0)) {
            if(hasValue(1)) {
                setText(getString(1))
            }

            if(hasValue(0)) {
                // getResourceIdOrThrow fails unless the attribute holds a resource reference.
                // hasValue only checks that the attribute is present.
                setIcon(getResourceIdOrThrow(0))
            }
        }
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        setIcon(context.getDrawable(iconRes))
    }

    fun setText(@StringRes textRes: Int) {
        setText(context.getString(textRes))
    }

    // A null text clears the label.
    fun setText(text: String?) {
        binding.text.text = text
    }

    fun setIcon(icon: Drawable?) {
        // A null drawable leaves the current icon and its visibility unchanged.
        icon?.let {
            binding.toggleIcon.setImageDrawable(it)
            binding.toggleIcon.isVisible = true
        }
    }

    // The default of false does not run the setter, so the background from the layout stays until
    // checked is first assigned.
    var checked: Boolean = false
        set(value) {
            if(value) binding.rootView.setBackgroundResource(2131231182)
            else binding.rootView.setBackgroundResource(2131231183)
            // The background is switched before the field is stored, so the getter always reports
            // the state last drawn.
            field = value
        }
}
