package app.passing

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/** A section header of the replay's participant picker (an inflated card in [root]). */
class SelectableParticipantViewHolder(@JvmField val root: FrameLayout) : RecyclerView.ViewHolder(root)
