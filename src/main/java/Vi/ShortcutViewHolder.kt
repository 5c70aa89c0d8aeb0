package Vi

import Ug.ShortcutItemBinding
import recycler.BaseViewHolder

/** A shortcut row; a click hands its position to [onClick]. */
class ShortcutViewHolder(val binding: ShortcutItemBinding, onClick: (Int) -> Unit) : BaseViewHolder(binding.root) {
    init {
        itemView.setOnClickListener { onClick(bindingAdapterPosition) }
    }
}
