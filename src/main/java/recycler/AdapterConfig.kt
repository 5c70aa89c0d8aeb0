package recycler

import androidx.recyclerview.widget.DiffUtil

/** What a list adapter is built with: the item callback its differ compares items by. */
typealias AdapterConfig = DiffUtil.ItemCallback<Any>
