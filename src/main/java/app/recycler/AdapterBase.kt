package app.recycler

import androidx.recyclerview.widget.RecyclerView
import recycler.BaseViewHolder

/** A list adapter whose rows are the app's view holders. */
abstract class AdapterBase : RecyclerView.Adapter<BaseViewHolder>()
