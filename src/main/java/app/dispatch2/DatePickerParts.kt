package app.dispatch2

import android.widget.Button
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.internal.CheckableImageButton
import java.util.WeakHashMap

/*
 * The parts of a shown MaterialDatePicker that the input-mode toggle works with, reached through
 * the picker's public API and its views (found by the library's ids): the confirm button (P), the
 * header toggle (N), the selection (q()), the input mode (C), the toggle's description (x) and
 * the mode shown on the toggle (v).
 */

private val inputModes = WeakHashMap<MaterialDatePicker<*>, Int>()

/** The confirm button of the shown picker. */
val MaterialDatePicker<*>.P: Button
    get() = requireDialog().findViewById(com.google.android.material.R.id.confirm_button)

/** The header's calendar/text input toggle of the shown picker. */
val MaterialDatePicker<*>.N: CheckableImageButton
    get() = requireDialog().findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle)

/** The picker's input mode (MaterialDatePicker.INPUT_MODE_CALENDAR or INPUT_MODE_TEXT), as last toggled. */
var MaterialDatePicker<*>.C: Int
    get() = inputModes[this] ?: inputMode
    set(value) {
        inputModes[this] = value
    }

/** The picker's current selection. */
fun MaterialDatePicker<*>.q(): PickerSelection = PickerSelection(this)

/** A picker's selection: f() tells whether a complete selection is made (the confirm button may be used). */
class PickerSelection(private val picker: MaterialDatePicker<*>) {
    fun f(): Boolean = picker.selection != null
}

/** Describes what a tap on the toggle switches to. */
fun MaterialDatePicker<*>.x(toggle: CheckableImageButton) {
    toggle.contentDescription = toggle.context.getString(
        if (toggle.isChecked) {
            com.google.android.material.R.string.mtrl_picker_toggle_to_calendar_input_mode
        } else {
            com.google.android.material.R.string.mtrl_picker_toggle_to_text_input_mode
        }
    )
}

/**
 * Shows the input mode now chosen. The picker has no public way to swap its calendar and text
 * pages, so the mode is shown on the toggle (checked in text input mode).
 */
fun MaterialDatePicker<*>.v() {
    N.isChecked = C == MaterialDatePicker.INPUT_MODE_TEXT
}
