package events

import android.widget.TextView
import androidx.cardview.widget.CardView
import app.clicks.setOnItemClick
import recycler.BaseViewHolder

/** The views of the show-all card that ends a row of event cards: its card and its count. */
class ShowAllBinding(val root: CardView, val child: TextView)

/** The show-all card of a row of event cards; a click gets the card's position. */
class ShowAllViewHolder(val binding: ShowAllBinding, onClick: (Int) -> Unit) : BaseViewHolder(binding.root) {
    init {
        setOnItemClick(onClick)
    }
}
