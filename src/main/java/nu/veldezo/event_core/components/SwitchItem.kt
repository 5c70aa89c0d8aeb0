package nu.veldezo.event_core.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.core.graphics.ColorUtils
import nu.veldezo.event_core.databinding.ViewSwitchItemBinding

/** A list row of a title and a switch; the whole row is the item the filter list binds. */
class SwitchItem(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val binding: ViewSwitchItemBinding = ViewSwitchItemBinding.inflate(LayoutInflater.from(context), this)

    fun setTitle(title: CharSequence) {
        binding.title.text = title
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        binding.switchView.setOnCheckedChangeListener(listener)
    }

    /** Colours the switch: the thumb in the colour when on, the track in a lighter shade of it. */
    fun setSwitchColor(color: Int) {
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        val off = binding.switchView.thumbTintList?.defaultColor ?: 0xFFECECEC.toInt()
        binding.switchView.thumbTintList = ColorStateList(states, intArrayOf(color, off))
        binding.switchView.trackTintList =
            ColorStateList(states, intArrayOf(ColorUtils.setAlphaComponent(color, 0x80), 0x42000000))
    }
}
