package textutil

object TextChecks {
    /** True when the text holds more than white space. */
    fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()
}
