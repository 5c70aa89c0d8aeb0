package recycler

import androidx.recyclerview.widget.RecyclerView

/** A plain RecyclerView adapter over the app's view holders; the subclass keeps its own item list. */
abstract class RecyclerAdapter : RecyclerView.Adapter<BaseViewHolder>()
