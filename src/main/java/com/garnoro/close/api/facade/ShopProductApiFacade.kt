package com.garnoro.close.api.facade

import app.network.Failure
import com.garnoro.close.api.CloserApiCalls
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.request.GetShopProductRequestDto
import entities.ShopProduct
import javax.inject.Inject

/** The shop part of the chat API: the shop product a chat message offers. */
class ShopProductApiFacade @Inject constructor() {
    @Inject
    lateinit var closerApiClient: CloserApiClient

    /** An empty answer leaves nothing to store, so onSuccess runs only with a product. */
    fun getShopProduct(chatMessageUuid: String, onSuccess: (ShopProduct) -> Unit, onFailure: (Failure) -> Unit) =
        CloserApiCalls.submit({ product: ShopProduct? -> if (product != null) onSuccess(product) }, onFailure,
            closerApiClient.getShopProduct(GetShopProductRequestDto(chatMessageUuid)))
}
