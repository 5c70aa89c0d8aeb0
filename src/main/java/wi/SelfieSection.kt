/*
 * Shows selfie file paths as fixed-size square thumbnails in a RecyclerView list. Each holder
 * wraps one ImageView built in code, and binding loads the image from the path at that position. A
 * tap resolves the holder's current position before passing it to an ActionHandler made from this
 * adapter.
 */
package wi

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.event.ui2.ActionHandler

/** A row of selfies, each shown from its file; a tap hands the selfie's path to [items]. */
class SelfieSection(val items: (Any?) -> Unit) : ListAdapter<String, SelfieSection.Holder>(Diff) {

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    public override fun getItem(position: Int): String = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = ImageView(parent.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        /**
         * 96 dp in pixels, truncated: at density 2.75 this gives 264.
         */
        val size = (96 * parent.resources.displayMetrics.density).toInt()
        image.layoutParams = ViewGroup.LayoutParams(size, size)
        val holder = Holder(image)
        val onClick = ActionHandler(27, this)
        image.setOnClickListener {
            // Read at tap time, not bind time. It is NO_POSITION while the row is being removed or
            // not yet laid out, and such taps are dropped.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onClick.invoke(position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.image.setImageURI(android.net.Uri.fromFile(java.io.File(getItem(position))))
    }

    private object Diff : DiffUtil.ItemCallback<String>() {
        /**
         * The path is both the row's identity and its content.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
