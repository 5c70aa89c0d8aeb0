package app.list.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import bindings.ActionBarBinding
import event.state.EventState
import recycler.BaseViewHolder

/** The spinner row at the end of a paged list; binding it asks for the next page. */
class LoadNextHolder(view: FrameLayout) : BaseViewHolder(view) {
    companion object {
        /** The view type of the row in the lists that have one. */
        const val VIEW_TYPE = 2

        @JvmStatic
        fun create(parent: ViewGroup): LoadNextHolder {
            val binding = ActionBarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.progressBar.indeterminateTintList = EventState.eventColorStateList
            return LoadNextHolder(binding.root)
        }
    }
}
