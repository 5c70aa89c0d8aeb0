package nu.veldezo.event_core.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import nu.veldezo.event_core.R

/**
 * A row with a title and a switch (layout view_switch_item). The title comes from android:text in
 * the layout or from [setTitle]; the checked listener is the switch's own.
 */
class SwitchItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** The row's views: its title and its switch (the switch under both names the rows use). */
    class Views(val title: TextView, val toggle: SwitchMaterial) {
        val switchView: SwitchMaterial get() = toggle
    }

    val binding: Views

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_switch_item, this)
        binding = Views(findViewById(R.id.title), findViewById(R.id.toggle))
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
            a.getText(0)?.let { binding.title.text = it }
            a.recycle()
        }
        // A tap anywhere on the row flips the switch.
        setOnClickListener { binding.toggle.toggle() }
    }

    fun setTitle(title: CharSequence) {
        binding.title.text = title
    }

    var isChecked: Boolean
        get() = binding.toggle.isChecked
        set(value) {
            binding.toggle.isChecked = value
        }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        binding.toggle.setOnCheckedChangeListener(listener)
    }

    /** Tints the switch's thumb and track with [color] while it is on. */
    fun setSwitchColor(color: Int) {
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        val thumbOff = binding.toggle.thumbTintList?.defaultColor ?: 0xFFECECEC.toInt()
        val trackOff = binding.toggle.trackTintList?.defaultColor ?: 0x61000000
        binding.toggle.thumbTintList = ColorStateList(states, intArrayOf(color, thumbOff))
        binding.toggle.trackTintList = ColorStateList(states, intArrayOf((color and 0x00FFFFFF) or 0x80000000.toInt(), trackOff))
    }
}
