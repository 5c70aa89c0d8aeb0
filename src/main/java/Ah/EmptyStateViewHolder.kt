package Ah

import Lc.ActionBarBinding
import recycler.BaseViewHolder

/** The card shown when the tab has no updates; its button runs [onAction]. */
class EmptyStateViewHolder(val binding: ActionBarBinding, onAction: () -> Any?) : BaseViewHolder(binding.root) {
    init {
        binding.button.setOnClickListener { onAction() }
    }
}
