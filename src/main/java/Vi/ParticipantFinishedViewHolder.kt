package Vi

import Ug.ParticipantItemBinding
import app.ui.compose.Callback
import app.ui.helpers.AppHelpers
import j6.i_2
import recycler.BaseViewHolder

/** A participant's finish card; a click hands the row's position to [onClick]. */
class ParticipantFinishedViewHolder(val binding: ParticipantItemBinding, onClick: (Int) -> Unit) :
    BaseViewHolder(binding.root), Callback {

    init {
        AppHelpers.setOnClick(this, onClick)
    }

    /** Empties the avatar so a recycled card never shows the previous participant's picture. */
    override fun dismiss() {
        i_2.B(binding.avatar).a()
        binding.avatar.setImageDrawable(null)
    }
}
