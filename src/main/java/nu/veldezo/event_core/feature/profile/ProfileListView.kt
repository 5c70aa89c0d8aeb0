package nu.veldezo.event_core.feature.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import nu.veldezo.event_core.R

/** One row of a profile tab section: its label, an optional value and what a tap does. */
class ProfileItem(@StringRes val title: Int, val value: String? = null, val onClick: (() -> Unit)? = null)

/** A section of the profile tab: one row per item; a section without items is hidden. */
class ProfileListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    var adapterItems: List<ProfileItem> = emptyList()
        set(items) {
            field = items
            removeAllViews()
            val inflater = LayoutInflater.from(context)
            for (item in items) {
                val row = inflater.inflate(R.layout.item_profile_row, this, false)
                row.findViewById<TextView>(R.id.profile_row_title).setText(item.title)
                row.findViewById<TextView>(R.id.profile_row_value).apply {
                    text = item.value
                    isVisible = !item.value.isNullOrEmpty()
                }
                item.onClick?.let { onClick -> row.setOnClickListener { onClick() } }
                addView(row)
            }
            isVisible = items.isNotEmpty()
        }
}
