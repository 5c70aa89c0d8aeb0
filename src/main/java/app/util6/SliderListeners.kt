package app.util6

import com.google.android.material.slider.RangeSlider
import com.google.android.material.slider.Slider
import com.google.android.material.slider.a
import com.google.android.material.slider.b_2

/**
 * A slider's change or touch listeners as the filter rows handle them: add attaches one, clear
 * removes all of them, through the slider's own listener API.
 */
class SliderListeners<L>(private val onAdd: (L) -> Unit, private val onClear: () -> Unit) {
    fun add(listener: L): Boolean {
        onAdd(listener)
        return true
    }

    fun clear() = onClear()
}

/** The slider's change listeners. */
val Slider.m: SliderListeners<a>
    get() = SliderListeners({ l -> addOnChangeListener { s, v, user -> l.a(s, v, user) } }, { clearOnChangeListeners() })

/** The slider's touch listeners: a is called when a touch starts, b when it ends. */
val Slider.n: SliderListeners<b_2>
    get() = SliderListeners({ l ->
        addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) = l.a(slider)
            override fun onStopTrackingTouch(slider: Slider) = l.b(slider)
        })
    }, { clearOnSliderTouchListeners() })

/** The range slider's change listeners. */
val RangeSlider.m: SliderListeners<a>
    get() = SliderListeners({ l -> addOnChangeListener { s, v, user -> l.a(s, v, user) } }, { clearOnChangeListeners() })

/** The range slider's touch listeners: a is called when a touch starts, b when it ends. */
val RangeSlider.n: SliderListeners<b_2>
    get() = SliderListeners({ l ->
        addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: RangeSlider) = l.a(slider)
            override fun onStopTrackingTouch(slider: RangeSlider) = l.b(slider)
        })
    }, { clearOnSliderTouchListeners() })
