package app.events.ui

import app.event.binding.HeaderItemBinding
import recycler.BaseViewHolder

/**
 * A section header of the events overview; [onClick] gets the header's position when the header
 * opens its section.
 */
class HeaderViewHolder(
    val binding: HeaderItemBinding,
    val onClick: (Int) -> Unit,
) : BaseViewHolder(binding.root)
