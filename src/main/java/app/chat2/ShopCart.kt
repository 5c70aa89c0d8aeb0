package app.chat2

import entities.ShopProduct

/** The quantity the user chose for each shop product (by its uuid); a product not chosen counts its start quantity. */
class ShopCart {
    private val quantities = HashMap<String, Int>()

    fun put(product: ShopProduct, quantity: Int) {
        quantities[product.uuid] = quantity
    }

    fun quantityOf(product: ShopProduct): Int = quantities[product.uuid] ?: product.startQuantity.toInt()
}
