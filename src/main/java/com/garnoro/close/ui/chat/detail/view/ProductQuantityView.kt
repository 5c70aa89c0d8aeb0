/*
 * Mirrors a ProductQuantityStorage. setup registers the view as a weak listener, shows the stored
 * quantity and wires the buttons to step that quantity by one through the storage. The shown count
 * and the button states change only in onQuantityChanged.
 */
package com.garnoro.close.ui.chat.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import chatdetail.ProductQuantityListener
import chatdetail.ProductQuantityStorage
import entities.ShopProduct
import java.lang.ref.WeakReference

/** Minus, the quantity and plus: chooses how many of a shop product to buy, within its limits. */
class ProductQuantityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), ProductQuantityListener {
    private val minus = Button(context).apply { text = "−" }
    private val count = TextView(context).apply { gravity = Gravity.CENTER; minEms = 2 }
    private val plus = Button(context).apply { text = "+" }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(minus)
        addView(count)
        addView(plus)
    }

    fun setup(shopProduct: ShopProduct, storage: ProductQuantityStorage) {
        // Held weakly, so the storage's list does not keep a discarded view alive.
        storage.listeners.add(WeakReference(this))
        // Shows the current quantity at once instead of waiting for the first change.
        onQuantityChanged(shopProduct, storage.getQuantity(shopProduct))
        // Steps from the stored quantity, not from the shown text.
        minus.setOnClickListener { storage.setQuantity(shopProduct, storage.getQuantity(shopProduct) - 1) }
        plus.setOnClickListener { storage.setQuantity(shopProduct, storage.getQuantity(shopProduct) + 1) }
    }

    override fun onQuantityChanged(shopProduct: ShopProduct, quantity: Int) {
        count.text = quantity.toString()
        // Minus stays on only above the minimum, which is raised to at least 1. With a minimum of
        // 0, a quantity of 1 turns it off and a quantity of 2 turns it on.
        minus.isEnabled = quantity > shopProduct.minimumQuantity.coerceAtLeast(1)
        // With a maximum of 5, a quantity of 5 turns plus off.
        plus.isEnabled = quantity < shopProduct.maximumQuantity
    }
}
