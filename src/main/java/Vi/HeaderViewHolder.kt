package Vi

import Lc.HeaderBinding
import recycler.BaseViewHolder

/** A section heading of the information tab; a click on its action hands the row's position to [onClick]. */
class HeaderViewHolder(val binding: HeaderBinding, onClick: (Int) -> Unit) : BaseViewHolder(binding.root) {
    init {
        binding.action.setOnClickListener { onClick(bindingAdapterPosition) }
    }
}
