package app.list.holders

import android.widget.FrameLayout
import recycler.BaseViewHolder

/** The spinner row at the start of a paged list; binding it asks for the previous page. */
class LoadPreviousHolder(view: FrameLayout) : BaseViewHolder(view)
