/*
 * Takes a chat's open order through PaymentApiFacade against a local StandInServer: clear it, add
 * a product, pay offline, then try to pay again. start sets the server URL and session token
 * before building the client, and stop undoes both. answer blocks until one of the two callbacks
 * runs and returns "done" for success or the Failure itself.
 */
package com.garnoro.close.api

import app.network.Failure
import com.garnoro.close.api.facade.PaymentApiFacade
import com.garnoro.close.model.transfer.ShopProductForOrder
import com.garvizo.close.channel.sdk.CloseChannelConfig
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import session.SessionHolder
import standin.StandInServer

/** A chat's open order as the offline payment action drives it: cleared, filled, paid once. */
class OfflinePaymentApiTest {
    private lateinit var server: StandInServer
    private val payments = PaymentApiFacade()

    @Before
    fun start() {
        server = StandInServer().start()
        System.setProperty("racehub.server", server.url)
        SessionHolder.token = "close-token-anna"
        payments.closerApiClient = CloserApiClient.create(CloseChannelConfig().apply { api_base_url = "https://api.chat.racehub.example/close/v1/" })
    }

    @After
    fun stop() {
        server.stop()
        SessionHolder.token = null
    }

    private fun answer(call: (() -> Unit, (Failure) -> Unit) -> Unit): Any? {
        val result = CompletableFuture<Any?>()
        // The success callbacks here carry no value, so the marker "done" stands for success; a
        // Failure is returned unchanged.
        call({ result.complete("done") }, { result.complete(it) })
        // Gives up after 10 s with TimeoutException if neither callback runs.
        return result.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun anOpenOrderIsPaidOnceAndThenIsGone() {
        // Clearing first leaves the order holding only the product added next.
        assertEquals("done", answer { ok, fail -> payments.clearOpenOrder(1, ok, fail) })
        assertEquals("done", answer { ok, fail -> payments.addShopProductToOpenOrder(ShopProductForOrder("chat-anna-hcm", 1, "p-energy-pack", 2), ok, fail) })
        // payOrderOffline's success callback takes a Unit?, wrapped here to fit answer's
        // no-argument callback.
        assertEquals("done", answer { ok, fail -> payments.payOrderOffline(1, { _: Unit? -> ok() }, fail) })
        val again = answer { ok, fail -> payments.payOrderOffline(1, { _: Unit? -> ok() }, fail) }
        // Once paid the order is gone, so a second payment fails with 404 instead of paying twice.
        assertTrue(again is Failure && again.code == 404)
    }
}
