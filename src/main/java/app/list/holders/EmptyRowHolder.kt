package app.list.holders

import android.widget.ImageView
import android.widget.TextView
import bindings.BottomBarBinding
import recycler.BaseViewHolder

/** The row a list shows when it has nothing to show; its button runs [onClick]. */
class EmptyRowHolder(binding: BottomBarBinding, onClick: () -> Unit) : BaseViewHolder(binding.root) {
    init {
        (binding.image as ImageView).setImageResource(2131231608)
        (binding.title as TextView).setText(2132018285)
        (binding.description as TextView).setText(2132018284)
        (binding.button as TextView).setText(2132018283)
        binding.button.setOnClickListener { onClick() }
    }
}
