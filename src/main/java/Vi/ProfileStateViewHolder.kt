package Vi

import Lc.LoadingButtonBinding
import recycler.BaseViewHolder

/** The strip's row for a user without a profile; a click runs [onClick]. */
class ProfileStateViewHolder(val binding: LoadingButtonBinding, val onClick: () -> Any?) : BaseViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener { onClick() }
    }
}
