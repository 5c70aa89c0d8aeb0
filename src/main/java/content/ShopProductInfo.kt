package content

import entities.ShopProduct
import entities.ShopProductProperty

/** A chat message's shop product with its properties, as the shop card shows them. */
data class ShopProductInfo(val product: ShopProduct, val properties: List<ShopProductProperty>) {
    fun shopProduct(): ShopProduct = product

    @JvmName("productOf")
    fun getProduct(): ShopProduct = product
}
