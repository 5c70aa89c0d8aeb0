/*
 * Receives Material slider change callbacks, with kind selecting the behaviour and the type of
 * target. Kinds 0 and 1 cast target to the main or the full-screen replay fragment and seek its
 * view model only on user changes. Kind 2 and above cast target to a filter view holder and write
 * the slider's value or values into its value text.
 */
package app.replay

import android.widget.TextView
import bindings.ItemViewsBinding as SliderFilterBinding
import app.filter.FilterViewHolder as SliderFilterView
import com.google.android.material.slider.RangeSlider
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayFragment
import nu.veldezo.event_core.feature.plus.compare.replay.fullscreen.RaceReplayFullScreenFragment
import java.time.Duration
import com.google.android.material.slider.a as SliderChangeListener
import com.google.android.material.slider.g_2 as SliderView

class ReplaySliderListener(
    private val kind: Int,
    private val target: Any?,
) : com.google.android.material.slider.a {

    override fun a(slider: com.google.android.material.slider.g_2, value: Float, fromUser: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as RaceReplayFragment
                // Programmatic changes are ignored. This covers ReplayStateCallback setting
                // slider.value during playback, which would otherwise seek the replay back to the
                // slider.
                if (!fromUser) {
                    return
                }

                // The seconds are truncated, so 42.9 seeks to 42 s.
                fragment.getViewModel().seekTo(Duration.ofSeconds(value.toLong()))
            }
            1 -> {
                val fragment = target as RaceReplayFullScreenFragment
                if (fromUser) {
                    fragment.getViewModel().seekTo(Duration.ofSeconds(value.toLong()))
                }
            }
            2 -> {
                // This cast fails if a kind-2 listener is attached to a slider that is not a
                // RangeSlider.
                val rangeSlider = slider as RangeSlider
                val rangeSliderTextView = ((target as SliderFilterView).binding as SliderFilterBinding).valueText as TextView
                // Both ends are truncated and joined, so values [3.0, 12.6] show "3 - 12".
                rangeSliderTextView.text =
                    (rangeSlider.values as Iterable<Float>)
                        .map { it.toInt() }
                        .joinToString(" - ")
            }
            else -> {
                val speedTextView = ((target as SliderFilterView).binding as SliderFilterBinding).valueText as TextView
                // Kind 3 and above show a single truncated value, so 7.9 shows "7".
                speedTextView.text = value.toInt().toString()
            }
        }
    }
}

/** The text beside a filter's slider that shows its value. */
private val SliderFilterBinding.valueText: android.view.View?
    get() = valueView
