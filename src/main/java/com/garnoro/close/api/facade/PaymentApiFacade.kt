package com.garnoro.close.api.facade

import com.garnoro.close.api.CloserApiCalls
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.model.transfer.ShopProductForOrder
import javax.inject.Inject

/**
 * The payment part of the chat API for orders paid outside the app: a chat's open order is
 * cleared, filled with products and paid offline. onSuccess runs with no value.
 */
class PaymentApiFacade @Inject constructor() {
    @Inject
    lateinit var closerApiClient: CloserApiClient

    fun clearOpenOrder(chatId: Long, onSuccess: () -> Unit, onFailure: Function1<*, *>) =
        CloserApiCalls.submit({ _: Unit? -> onSuccess() }, onFailure, closerApiClient.clearOpenOrder(mapOf("chatId" to chatId)))

    fun addShopProductToOpenOrder(shopProductForOrder: ShopProductForOrder, onSuccess: () -> Unit, onFailure: Function1<*, *>) =
        CloserApiCalls.submit({ _: Unit? -> onSuccess() }, onFailure, closerApiClient.addShopProductToOpenOrder(shopProductForOrder))

    fun payOrderOffline(chatId: Long, onSuccess: Function1<*, *>, onFailure: Function1<*, *>) =
        CloserApiCalls.submit(onSuccess, onFailure, closerApiClient.payOrderOffline(mapOf("chatId" to chatId)))
}
