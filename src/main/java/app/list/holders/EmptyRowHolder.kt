package app.list.holders

import bindings.BottomBarBinding
import recycler.BaseViewHolder

/** The row a list shows when it has nothing to show; its button runs [onClick]. */
class EmptyRowHolder(binding: BottomBarBinding, onClick: () -> Unit) : BaseViewHolder(binding.root) {
    init {
        binding.image.setImageResource(2131231608)
        binding.title.setText(2132018285)
        binding.description.setText(2132018284)
        binding.button.setText(2132018283)
        binding.button.setOnClickListener { onClick() }
    }
}
