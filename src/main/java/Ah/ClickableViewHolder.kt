package Ah

import Ug.ProfileCardBinding
import recycler.BaseViewHolder

/** A row whose whole body runs [onClick]. */
class ClickableViewHolder(val binding: ProfileCardBinding, onClick: () -> Any?) : BaseViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener { onClick() }
    }
}
