package app.util6

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.event.binding.InputItemBinding
import app.filter.FilterViewHolder
import com.bumptech.glide.d_2
import nu.veldezo.event_core.R

/**
 * The holder of a filter row that picks one of the option's choices (layout
 * item_filter_text_picker), view type 5; its values go to [onValueChanged].
 */
fun d_2.s(parent: ViewGroup, onValueChanged: (Any?, Any?) -> Any?): FilterViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_text_picker, parent, false) as LinearLayout
    val binding = InputItemBinding(
        view,
        view.findViewById<ImageView>(R.id.clear_button),
        view.findViewById<EditText>(R.id.filter_input),
        view.findViewById<ImageView>(R.id.filter_icon),
        view.findViewById<LinearLayout>(R.id.title_container),
        view.findViewById<TextView>(R.id.filter_title),
        2
    )
    return FilterViewHolder(binding, onValueChanged, 5)
}
