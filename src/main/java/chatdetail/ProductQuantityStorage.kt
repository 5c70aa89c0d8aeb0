package chatdetail

import entities.ShopProduct
import java.lang.ref.WeakReference

/** Told when the quantity chosen for a shop product changes. */
interface ProductQuantityListener {
    fun onQuantityChanged(shopProduct: ShopProduct, quantity: Int)
}

/**
 * The quantities chosen on the chat detail screen, per shop product: a product starts at its start
 * quantity, kept between its minimum and maximum. Listeners are held weakly.
 */
class ProductQuantityStorage {
    private val quantities = HashMap<String, Int>()
    val listeners = ArrayList<WeakReference<ProductQuantityListener>>()

    fun getQuantity(shopProduct: ShopProduct): Int =
        quantities[shopProduct.uuid] ?: clamp(shopProduct, shopProduct.startQuantity.toInt())

    fun setQuantity(shopProduct: ShopProduct, quantity: Int) {
        val value = clamp(shopProduct, quantity)
        if (quantities[shopProduct.uuid] == value) return
        quantities[shopProduct.uuid] = value
        listeners.removeAll { it.get() == null }
        listeners.toList().forEach { it.get()?.onQuantityChanged(shopProduct, value) }
    }

    private fun clamp(shopProduct: ShopProduct, quantity: Int): Int {
        val min = shopProduct.minimumQuantity.toInt().coerceAtLeast(1)
        val max = shopProduct.maximumQuantity.toInt().coerceAtLeast(min)
        return quantity.coerceIn(min, max)
    }
}
