package app.events.ui

import Ug.SportCountBinding
import app.clicks.setOnItemClick
import recycler.BaseViewHolder

/** A sport card in the sports row of the events overview; a click gets the card's position. */
class SportCountItemHolder(val binding: SportCountBinding, onClick: (Int) -> Unit) : BaseViewHolder(binding.root) {
    init {
        setOnItemClick(onClick)
    }
}

/** A large sport card, for the few sports the row then holds; a click gets the card's position. */
class SportCountItemHolder2(val binding: SportCountBinding, onClick: (Int) -> Unit) : BaseViewHolder(binding.root) {
    init {
        setOnItemClick(onClick)
    }
}
