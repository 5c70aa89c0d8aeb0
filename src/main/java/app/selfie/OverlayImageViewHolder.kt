package app.selfie

import app.selfie.binding.OverlayImageBinding
import event.state.EventState
import recycler.BaseViewHolder

/** A plain selfie overlay page: the overlay image over a loading indicator in the event colour. */
class OverlayImageViewHolder(val binding: OverlayImageBinding) : BaseViewHolder(binding.root) {
    init {
        binding.container.layoutTransition?.setAnimateParentHierarchy(false)
        binding.progress.indeterminateTintList = EventState.getEventColorStateList()
    }
}
