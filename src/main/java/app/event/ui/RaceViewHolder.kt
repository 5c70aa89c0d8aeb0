package app.event.ui

import app.event.binding.RaceItemBinding
import app.ui.helpers.AppHelpers
import recycler.BaseViewHolder

/** A race of the participants search's race row; a click hands the row's position to [onClick]. */
class RaceViewHolder(val binding: RaceItemBinding, onClick: (Any?) -> Any?) : BaseViewHolder(binding.root) {
    init {
        AppHelpers.setOnClick(this, onClick)
    }
}
