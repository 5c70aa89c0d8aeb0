package app.plus.purchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.coroutine.TaskCoroutine
import app.editprofile.ui.AnalyticsTracker
import billing.BillingManager
import billing.PurchaseAvailability as RetryGpsAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.list.model.ProductInfo
import app.list.model.ProductTypeInApp
import app.list.model.ProductTypeSubscription
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails

class PurchaseViewModel(val purchaseHandler: BillingManager, private val tracker: AnalyticsTracker) :
    ViewModel() {
    // State for UI
    internal val _uiState = MutableStateFlow(PurchaseScreenState())
    /**
     * This is a read-only view for the UI; writes go through _uiState, which is internal so
     * purchase helpers can update it.
     */
    val uiStateFlow: StateFlow<PurchaseScreenState> = _uiState.asStateFlow()

    init {
        // This runs once at construction and is cancelled when the ViewModel is cleared.
        viewModelScope.launch(block = TaskCoroutine(this, null, 24))
    }

    /** The store's products of the options offered, by product id; filled by [loadPurchaseOptions]. */
    private val productDetails = mutableMapOf<String, ProductDetails>()

    /** Offers the store's products (subscriptions and one-time), a subscription chosen first. */
    fun loadPurchaseOptions() {
        viewModelScope.launch {
            val products = purchaseHandler.loadInventory()
            productDetails.clear()
            products.forEach { productDetails[it.productId] = it }
            val options = products.map { details ->
                val isOneTime = details.productType == BillingClient.ProductType.INAPP
                val price = if (isOneTime) {
                    details.oneTimePurchaseOfferDetails?.formattedPrice
                } else {
                    details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
                }
                ProductInfo(
                    details.productId,
                    if (isOneTime) ProductTypeInApp else ProductTypeSubscription,
                    details.name,
                    details.description,
                    price ?: "N/A",
                )
            }
            _uiState.update { state ->
                state.copy(
                    availablePurchaseOptions = options,
                    selectedPurchaseOption = state.selectedPurchaseOption?.takeIf { it in options }
                        ?: options.firstOrNull { it.type == ProductTypeSubscription } ?: options.firstOrNull(),
                )
            }
        }
    }

    fun onPurchaseOptionSelected(option: ProductInfo) {
        _uiState.update { it.copy(selectedPurchaseOption = option) }
    }

    /** Prepares the store's purchase of the chosen option; the screen then opens it. */
    fun buyProduct() {
        val option = _uiState.value.selectedPurchaseOption ?: return
        val details = productDetails[option.productId] ?: return
        setPurchaseOptionsVisible(false)
        viewModelScope.launch {
            ProductPurchaseLambda(if (option.type == ProductTypeInApp) 0 else 1, details, this@PurchaseViewModel)()
        }
    }

    /** The purchase screen was opened for the prepared purchase. */
    fun onPurchaseLaunched() {
        _uiState.update { it.copy(processedProductDetail = null) }
    }

    /** Offers the purchase options; a user who is not signed in is asked to sign in first. */
    fun onGetTracxPlusClicked() {
        if (!app.storage.Local.isLoggedIn()) {
            _uiState.update { it.copy(showLoginDialog = true) }
            return
        }
        if (_uiState.value.availablePurchaseOptions.isEmpty()) loadPurchaseOptions()
        setPurchaseOptionsVisible(true)
    }

    fun onLoginDialogDismissed() {
        _uiState.update { it.copy(showLoginDialog = false) }
    }

    fun togglePurchaseOptionsBottomSheetVisibility(isVisible: Boolean) = setPurchaseOptionsVisible(isVisible)

    fun setPurchaseOptionsVisible(isVisible: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(isPurchaseOptionsBottomSheetVisible = isVisible && RetryGpsAction.isAvailable())
        }
    }
}
