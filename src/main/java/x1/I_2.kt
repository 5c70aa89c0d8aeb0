package x1

/** The Android widget class name of a Compose role number (E1.a), null for roles without one. */
object I_2 {
    @JvmStatic
    fun D(role: Int): String? = when (role) {
        0 -> "android.widget.Button"
        1 -> "android.widget.CheckBox"
        2 -> "android.widget.Switch"
        3 -> "android.widget.RadioButton"
        5 -> "android.widget.ImageView"
        6 -> "android.widget.Spinner"
        7 -> "android.widget.NumberPicker"
        else -> null
    }
}
