package Vi

import app.event.binding.ImageTextLayoutBinding
import app.ui.helpers.AppHelpers
import recycler.BaseViewHolder

/**
 * A sponsor's logo card with its category label; a click hands the row's position to [onClick] (a
 * single sponsor's card hands it the sponsor once bound).
 */
class SponsorViewHolder(
    val binding: ImageTextLayoutBinding,
    val showLabel: Boolean = true,
    val onClick: (Any?) -> Unit,
) : BaseViewHolder(binding.layout) {
    init {
        AppHelpers.setOnClick(this, onClick)
    }
}
