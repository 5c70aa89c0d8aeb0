package app.selfie

import app.selfie.binding.BottomBarBinding
import recycler.BaseViewHolder

/** One title of the selfie overlay strip; a tap hands the row's adapter position to onClick. */
class SelfieOverlayViewHolder(val binding: BottomBarBinding, onClick: (Any?) -> Any?) :
    BaseViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener {
            val position = bindingAdapterPosition
            if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) onClick.invoke(position)
        }
    }
}
