package com.garnoro.close.ui.chat.detail.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import chatdetail.ProductQuantityListener
import databinding.ShopProductActionBarBinding
import detail.ChatMessageDetailFragment
import entities.ShopProduct
import model.Show
import util.PriceFormatter

/**
 * The shop card's action bar: the quantity, the total price and the buy button. A buy goes to the
 * chat message detail screen it is shown in; the total follows the chosen quantity.
 */
class ShopProductActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), ProductQuantityListener {
    private var onBuyClickListener: View.OnClickListener? = null
    val binding: ShopProductActionBarBinding

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        binding = ShopProductActionBarBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setOnBuyClickListener(listener: View.OnClickListener?) {
        onBuyClickListener = listener
    }

    /** Buys the product in the quantity: the buy listener hears of it, the detail screen starts the payment. */
    fun buy(shopProduct: ShopProduct, quantity: Int) {
        onBuyClickListener?.onClick(this)
        val fragment = runCatching { FragmentManager.findFragment<ChatMessageDetailFragment>(this) }.getOrNull() ?: return
        fragment.buyShopProduct(shopProduct, quantity)
    }

    override fun onQuantityChanged(shopProduct: ShopProduct, quantity: Int) {
        val price = shopProduct.price
        binding.priceText.text = if (price != null && price > 0) PriceFormatter.format(price * quantity, shopProduct.currency) else null
    }

    /** The buy button takes the show's colour. */
    fun setShowBackgroundColor(show: Show) {
        show.backgroundColor?.let { binding.buyButton.backgroundTintList = ColorStateList.valueOf(it) }
    }
}
