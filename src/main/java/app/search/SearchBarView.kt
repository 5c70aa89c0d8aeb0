package app.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

/** A search field with its search icon (shown while empty) and its clear icon (shown while not). */
class SearchBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    val binding: InputItemBinding = InputItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.clearIconImageView.setOnClickListener { binding.valueText.text.clear() }
    }
}
