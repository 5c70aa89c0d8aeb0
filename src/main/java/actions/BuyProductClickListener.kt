package actions

import android.view.View
import chatdetail.ProductQuantityStorage
import com.garnoro.close.ui.chat.detail.view.ShopProductActionBar
import entities.ShopProduct

/** The shop card's buy clicks, one per kind. 0: buys the product in the quantity chosen for it. */
class BuyProductClickListener(
    private val actionBar: ShopProductActionBar,
    private val shopProduct: ShopProduct,
    private val storage: ProductQuantityStorage,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> actionBar.buy(shopProduct, storage.getQuantity(shopProduct))
            else -> throw IllegalArgumentException("No buy click of kind $kind")
        }
    }
}
