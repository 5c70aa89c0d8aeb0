/*
 * Connects to Google Play Billing when its lifecycle owner is created, lists the store's products,
 * and turns the purchases the store reports into state flows and result events. Reports from a
 * live purchase screen and from the owned-purchase query run after a successful connection both go
 * through onPurchasesUpdated, which acknowledges purchases, consumes one-time products and sends a
 * result on resultFlow. A set of purchase tokens shared by these paths stops one purchase from
 * being handled twice in the life of one instance. onCreate must run before any other call that
 * touches billingClient.
 */
package billing

import api.InAppPaymentsApi as LoginManager
import app.editprofile.ui.AnalyticsTracker
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import coroutine.launchSafely
import event.state.EventState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.data.remote.request.MetaRequest
import nu.veldezo.event_core.data.remote.request.UpdatePaymentRequest
import analytics.AnalyticsParams
import retry.retryWithBackoff
import client.plugin.AnalyticsEvent

/** Google Play Billingとの接続、商品の取得、購入の承認・消費を扱う */
class BillingManager(
    val context: Context,
    private val loginManager: LoginManager,
    private val analytics: AnalyticsTracker,
) : DefaultLifecycleObserver, BillingClientStateListener, PurchasesUpdatedListener {

    /**
     * Assigned only in onCreate, so any call that reaches it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient

    /** 現在の決済に紐づくイベントID */
    var paymentEventId: String? = null

    val connectedState = MutableStateFlow(false)

    /** Whether a subscription purchase was reported as purchased (new or restored). */
    val subscriptionActive = MutableStateFlow(false)

    /** Whether the user holds the subscription, as the store last reported it. */
    val isSubscribed: StateFlow<Boolean> get() = subscriptionActive

    /** True once the store reported a purchase of this app's products as purchased. */
    val purchaseCompleted = MutableStateFlow(false)

    /** True when the store could not be reached for a purchase (service unavailable or network error). */
    val networkError = MutableStateFlow(false)

    /** The id of the product whose purchase was opened last; a new purchase clears the last network failure. */
    var productId: String? = null
        set(value) {
            field = value
            networkError.value = false
        }

    private val _purchaseFlow = Channel<PurchaseFlowResult>()
    val purchaseFlow = _purchaseFlow.receiveAsFlow()

    /**
     * A rendezvous channel: each send in onPurchasesUpdated suspends until a collector of
     * resultFlow takes the value, and receiveAsFlow hands each result to one collector only.
     */
    private val _resultFlow = Channel<PurchaseResult>()
    val resultFlow = _resultFlow.receiveAsFlow()

    /** 処理済みの購入トークン */
    private val pendingTokens = mutableSetOf<String>()

    /** The store's products on offer (one-time products, then subscriptions). */
    suspend fun queryProductDetails(): List<ProductDetails> = loadInventory()

    /** Opens the store's purchase screen for the prepared flow; the outcome comes through [onPurchasesUpdated]. */
    fun launchBillingFlow(activity: android.app.Activity, params: BillingFlowParams): BillingResult =
        billingClient.launchBillingFlow(activity, params)

    override fun onCreate(owner: LifecycleOwner) {
        tl.a.a.c("ON_CREATE")

        // Passing this as listener routes every purchase-screen outcome to onPurchasesUpdated, and
        // pending one-time purchases are allowed, so a purchase may arrive in the PENDING state.
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()

        if (!billingClient.isReady) {
            tl.a.a.c("BillingClient: Start connection...")
            // The connection result arrives asynchronously in onBillingSetupFinished, not as a
            // return value.
            billingClient.startConnection(this)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        tl.a.a.c("onBillingSetupFinished: $responseCode $debugMessage")
        // Only response code 0 (OK) loads owned purchases; any other setup result leaves the
        // client unused until the next onCreate.
        if (responseCode == 0) {
            // Runs in a fresh MainScope that no lifecycle cancels, so the fetch continues after
            // the owner is destroyed.
            launchSafely(MainScope()) {
                fetchPurchases()
            }
        }
    }

    /** The store connection is dropped; it is opened again when the process is next created. */
    override fun onBillingServiceDisconnected() {
        tl.a.a.c("onBillingServiceDisconnected")
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        when (billingResult.responseCode) {
            0 -> {
                // 承認済みのもののみ取得
                val acknowledgedPurchases = purchases.orEmpty().filter {
                    it.isAcknowledged
                }
                // 新しい順に、サブスク（購読中のもの）が現れるまでの最初の都度決済を探す
                var oneTimePurchase: Purchase? = null
                // Example: acknowledged purchases at times 300 (one-time), 200 (auto-renewing),
                // 100 (one-time) pick the one at 300; if the newest were auto-renewing, nothing is
                // picked.
                for (purchase in acknowledgedPurchases.sortedByDescending { it.purchaseTime }) {
                    if (purchase.isAutoRenewing) {
                        break
                    }
                    if (!purchase.isAutoRenewing && oneTimePurchase == null) {
                        oneTimePurchase = purchase
                    }
                }

                launchSafely(MainScope()) {
                    purchases.orEmpty().forEach { purchase ->
                        // 同じ購入を二重に処理しない
                        if (!pendingTokens.add(purchase.purchaseToken)) {
                            return@forEach
                        }
                        // Runs before the product checks, so a purchase of a product in neither
                        // list is still acknowledged but sends no result.
                        if (!purchase.isAcknowledged) {
                            acknowledgePurchase(purchase, 2)
                        }
                        // A purchase with no product id is skipped here, yet its token stays
                        // recorded.
                        val purchaseProductId = purchase.products.firstOrNull()
                            ?: return@forEach
                        when (purchaseProductId) {
                            in oneTimeProductIds -> {
                                // 都度決済は消費が必要
                                consumePurchase(purchase, 2)
                                // A purchase still PENDING sets this to false, so the flag
                                // reflects the last handled purchase, not any earlier one.
                                purchaseCompleted.value = purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                                _resultFlow.send(
                                    PurchaseOneTimeProductResult(
                                        purchase,
                                        buildUpdatePaymentRequest(purchase, purchaseProductId),
                                    )
                                )
                            }

                            in subscriptionProductIds -> {
                                // The same PURCHASED test drives the subscription flag, the
                                // session value and purchaseCompleted, so all three agree after a
                                // subscription report.
                                subscriptionActive.value = purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                                session.UserSession.isTracxPlus.postValue(subscriptionActive.value)
                                purchaseCompleted.value = subscriptionActive.value
                                _resultFlow.send(
                                    PurchaseSubscriptionProductResult(
                                        purchase,
                                        buildUpdatePaymentRequest(purchase, purchaseProductId),
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // Code 1 is USER_CANCELED; the cancel is only reported to analytics when a
            // paymentEventId has been set.
            1 -> {
                paymentEventId?.let { eventId ->
                    analytics.sender.send(
                        AnalyticsEvent("tracx_plus_payment_result_cancelled", AnalyticsParams("event_id" to eventId))
                    )
                }
            }

            // Codes 2 and 12 mean SERVICE_UNAVAILABLE and NETWORK_ERROR: the store was not reached.
            2, 12 -> networkError.value = true

            // Code 7 is ITEM_ALREADY_OWNED; here owned purchases are only acknowledged, without
            // token tracking, flow updates or results.
            7 -> {
                // Job(null) gives the work no parent, so nothing cancels it and a failure in it
                // affects no other coroutine.
                CoroutineScope(Dispatchers.IO).launch(Job(null)) {
                    purchases.orEmpty().filterNot { it.isAcknowledged }.forEach { purchase ->
                        acknowledgePurchase(purchase, 2)
                    }
                }
            }
        }
    }

    /** 購入を承認する。失敗した場合は500ms待ってから、残りの回数だけ再試行する */
    suspend fun acknowledgePurchase(purchase: Purchase, tries: Int) {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        val response = billingClient.acknowledgePurchase(params)
        when (response.responseCode) {
            0 -> {
            }

            else -> {
                // With tries 2 the store is asked up to three times, about one second of waiting
                // in all, and the last failure is dropped without an error.
                if (tries > 0) {
                    delay(500)
                    acknowledgePurchase(purchase, tries - 1)
                }
            }
        }
    }

    /** サーバーへ送る支払い更新リクエストを作成する */
    fun buildUpdatePaymentRequest(purchase: Purchase, productId: String): UpdatePaymentRequest {
        return UpdatePaymentRequest(
            context.packageName,
            productId,
            purchase.purchaseToken,
            if (productId == BillingManager.oneTimeProductIds.first()) {
                EventState.eventFlow.value?.let { event ->
                    MetaRequest(event.id)
                } ?: Any()
            } else Any(),
        )
    }

    /** 購入を消費する。失敗した場合は500ms待ってから再試行し、回数を使い切ったら例外を投げる */
    suspend fun consumePurchase(purchase: Purchase, tries: Int) {
        // The check throws IllegalStateException while the client is not ready, and
        // retryWithBackoff receives it before any consume request is built.
        retryWithBackoff { check(billingClient.isReady) }

        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        val response = billingClient.consumePurchase(params)
        when (response.billingResult.responseCode) {
            0 -> {
            }

            else -> {
                // With tries 2 there are up to three attempts; the third failure throws, which
                // ends the forEach in onPurchasesUpdated before its result is sent.
                if (tries <= 0) {
                    throw Exception("Failed to consume purchase after multiple attempts")
                } else {
                    delay(500)
                    consumePurchase(purchase, tries - 1)
                }
            }
        }
    }

    /** 購入可能なアイテムを取得する */
    suspend fun loadInventory(): List<ProductDetails> {
        // The two queries run one after the other, so the list keeps one-time products first even
        // though they are independent.
        val inAppProducts = loadOneTimeProducts()
        tl.a.a.c("loadInventory: inAppProducts: $inAppProducts")
        val subsProducts = loadSubscriptions()
        tl.a.a.c("loadInventory: subsProducts: $subsProducts")
        return inAppProducts + subsProducts
    }

    /** 購入可能な買い切りアイテムを取得する */
    suspend fun loadOneTimeProducts(): List<ProductDetails> {
        // An empty id list returns at once, since the store query is not sent with an empty
        // product list here.
        if (oneTimeProductIds.isEmpty()) {
            tl.a.a.c("One time products are empty")
            return emptyList()
        }

        val inApp = QueryProductDetailsParams.newBuilder().also {
            it.setProductList(
                oneTimeProductIds.map { productId ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType("inapp")
                        .build()
                }
            )
        }

        // The store call is moved to the IO dispatcher; the caller resumes on its own context with
        // the result.
        val inAppProductDetails = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(inApp.build())
        }

        // A null product list, as on a failed query, becomes an empty list, so callers cannot tell
        // failure from no products.
        return inAppProductDetails.productDetailsList.orEmpty()
    }

    /** 購入可能なサブスクアイテムを取得する */
    suspend fun loadSubscriptions(): List<ProductDetails> {
        // Mirrors loadOneTimeProducts except for the product type "subs" and the id list used.
        if (subscriptionProductIds.isEmpty()) {
            tl.a.a.c("Subscriptions are empty")
            return emptyList()
        }

        val subs = QueryProductDetailsParams.newBuilder().also {
            it.setProductList(
                subscriptionProductIds.map { productId ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType("subs")
                        .build()
                }
            )
        }

        val subsProductDetails = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(subs.build())
        }

        return subsProductDetails.productDetailsList.orEmpty()
    }

    /** 購入済みのサブスクと買い切りアイテムを取得し、購入更新として処理する */
    private suspend fun fetchPurchases() {
        // Waits the same way as consumePurchase so that both queries run on a ready client.
        retryWithBackoff { check(billingClient.isReady) }

        val subsParams = QueryPurchasesParams.newBuilder()
            .setProductType("subs")
            .build()
        val subscriptionsQueryResult = billingClient.queryPurchasesAsync(subsParams)
        // Feeding the query result into onPurchasesUpdated gives restored purchases the same
        // acknowledge, consume and result path as new ones, with a failed query taking the
        // matching error branch.
        onPurchasesUpdated(subscriptionsQueryResult.billingResult, subscriptionsQueryResult.purchasesList)

        val oneTimeProductForRestoreParams = QueryPurchasesParams.newBuilder()
            .setProductType("inapp")
            .build()

        val oneTimeProductsQueryResult =
            billingClient.queryPurchasesAsync(oneTimeProductForRestoreParams)
        // One-time products are queried after subscriptions, so a restored subscription's flags
        // are set before one-time purchases are handled.
        onPurchasesUpdated(oneTimeProductsQueryResult.billingResult, oneTimeProductsQueryResult.purchasesList)
    }

    companion object {
        /**
         * These lists decide which branch in onPurchasesUpdated a purchase takes and which ids the
         * store is queried for; a product id missing here is acknowledged but never reported.
         */
        val subscriptionProductIds = listOf("valencia21k_unlimited_events")

        // プロダクト名は `one_time_event` だが、処理は `event` に紐づくので紛らわしい点に留意
        val oneTimeProductIds = listOf("valencia21k_one_time_event")
    }

}
