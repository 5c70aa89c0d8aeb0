/*
 * Reports a filter row's slider to the holder's value callback under the option key. Kind 0
 * expects a RangeSlider and sends its values joined by commas; any other kind expects a Slider and
 * sends its one value. Method a only casts, so reporting happens only in b.
 */
package app.filter

import com.google.android.material.slider.RangeSlider
import com.google.android.material.slider.Slider
import com.google.android.material.slider.g_2
import nu.veldezo.event_core.data.model.FilterOption

class SliderListener(
    val holder: FilterViewHolder,
    val option: FilterOption,
    val kind: Int
) : com.google.android.material.slider.b_2 {
     override fun a(slider: g_2) {
        when (kind) {
            0 -> {
                slider as RangeSlider
            }
            else -> {
                slider as Slider
            }
        }
    }

     override fun b(slider: g_2) {
        when (kind) {
            0 -> {
                slider as RangeSlider
                val indicesRange = slider.values
                holder.onValueChanged.invoke(
                    option.key,
                    indicesRange.joinToString(",")
                )
            }
            else -> {
                slider as Slider
                holder.onValueChanged.invoke(
                    option.key,
                    slider.value.toString()
                )
            }
        }
    }
}
