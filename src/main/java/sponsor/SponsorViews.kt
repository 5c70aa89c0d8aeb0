package sponsor

import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.auth.LambdaDispatcher
import recycler.BaseViewHolder

/** A sponsor card's views: the card and its logo ([child]). */
class SponsorItemBinding(@JvmField val kind: Int, private val root: CardView, @JvmField val child: View) : ViewBinding {
    override fun getRoot(): View = root
}

/** A sponsor category's views: its title, its sponsors' grid and its description. */
class SponsorCategoryBinding(
    private val root: ConstraintLayout,
    @JvmField val primaryText: View,
    @JvmField val list: RecyclerView,
    @JvmField val secondaryText: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}

/** A sponsor card; a tap hands its position to [onClick]. */
internal class SponsorViewHolder(@JvmField val binding: SponsorItemBinding, onClick: (Any?) -> Any?) : BaseViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onClick(position)
        }
    }
}

/**
 * A sponsor category: its sponsors in a grid of their own ([adapter]); a tapped sponsor goes to
 * [onSponsorClick] (the category list's handler).
 */
internal class CategoryViewHolder(@JvmField val binding: SponsorCategoryBinding, onSponsorClick: LambdaDispatcher) : BaseViewHolder(binding.root) {
    @JvmField
    val layoutManager = GridLayoutManager(binding.root.context, 1)

    @JvmField
    val adapter = SponsorAdapter(onSponsorClick)

    init {
        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter
        // Gaps between the grid's two columns and below each logo (8 dp)
        binding.list.addItemDecoration(SponsorSpacingDecoration(this, (8 * binding.root.resources.displayMetrics.density).toInt()))
    }
}
