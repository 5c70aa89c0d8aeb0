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

class PurchaseViewModel(val purchaseHandler: BillingManager, private val tracker: AnalyticsTracker) :
    ViewModel() {
    // State for UI
    internal val _uiState = MutableStateFlow(PurchaseScreenState())
    /**
     * This is a read-only view for the UI; writes go through _uiState, which is internal so
     * purchase helpers can update it.
     */
    val uiStateFlow: StateFlow<PurchaseScreenState> = _uiState.asStateFlow()

    /** The screen's analytics: the tracker its click events go to. */
    val analytics: editprofile.ScreenTracker by lazy {
        tracker as? editprofile.ScreenTracker ?: editprofile.ScreenTracker(tracker.sender, 6)
    }
    /** The screen's state, as the screen collects it. */
    val uiState: StateFlow<PurchaseScreenState> get() = uiStateFlow

    /** The writable state, for the screen to clear a purchase it opened. */
    val mutableUiState: MutableStateFlow<PurchaseScreenState> get() = _uiState

    /** The store connection the options are loaded from (the products offered). */
    val purchases: BillingManager
        get() = purchaseHandler

    /**
     * The options as loaded at start: the store's products, the one chosen first (a subscription
     * when there is one) and whether buying is possible. The screen's state follows it.
     */
    val state = MutableStateFlow(PurchaseOptionsState())

    init {
        // This runs once at construction and is cancelled when the ViewModel is cleared.
        viewModelScope.launch(block = TaskCoroutine(this, null, 24))
    }

    init {
        viewModelScope.launch {
            state.collect { options ->
                _uiState.update {
                    it.copy(
                        availablePurchaseOptions = options.products,
                        selectedPurchaseOption = it.selectedPurchaseOption?.takeIf { selected -> selected in options.products }
                            ?: options.selectedProduct,
                    )
                }
            }
        }
    }

    fun onPurchaseOptionSelected(option: ProductInfo) {
        _uiState.update { it.copy(selectedPurchaseOption = option) }
    }

    /** Prepares the store's purchase of the chosen option; the screen then opens it. */
    fun buyProduct() {
        viewModelScope.launch { purchaseSelectedOption() }
    }

    /**
     * Closes the options sheet, looks up the chosen option's store product and prepares its
     * purchase; nothing when no option is chosen, buying is not possible or it is not offered.
     */
    suspend fun purchaseSelectedOption() {
        val option = _uiState.value.selectedPurchaseOption ?: return
        if (!state.value.isPurchaseEnabled) return
        setPurchaseOptionsVisible(false)
        val details = purchases.queryProductDetails().firstOrNull { it.productId == option.productId } ?: return
        ProductPurchaseLambda(if (option.type == ProductTypeInApp) 0 else 1, details, this@PurchaseViewModel)()
    }

    /** The purchase screen was opened for the prepared purchase. */
    fun onPurchaseLaunched() {
        _uiState.update { it.copy(processedProductDetail = null) }
    }

    /** Offers the purchase options; a user who is not signed in is asked to sign in first. */
    fun onGetTracxPlusClicked() {
        // A user who holds the subscription already is sent to the store's subscription page.
        if (purchases.isSubscribed.value) {
            onManageSubscriptionClicked()
            return
        }
        if (!app.storage.Local.isLoggedIn()) {
            _uiState.update { it.copy(showLoginDialog = true) }
            return
        }
        setPurchaseOptionsVisible(true)
    }

    /**
     * The subscription step is closed: the options sheet hides and a purchase that was prepared
     * but not opened is dropped.
     */
    fun onSubscribed() {
        _uiState.update { it.copy(isPurchaseOptionsBottomSheetVisible = false, processedProductDetail = null) }
    }

    /** Shows the dialog that sends a user who holds the subscription to the store's subscription page. */
    fun onManageSubscriptionClicked() {
        if (purchases.isSubscribed.value) _uiState.update { it.copy(showDialog = true) }
    }

    /** The store-subscription dialog was answered. */
    fun onDialogDismissed() {
        _uiState.update { it.copy(showDialog = false) }
    }

    fun onLoginDialogDismissed() {
        _uiState.update { it.copy(showLoginDialog = false, isFreeGetClick = false) }
    }

    fun togglePurchaseOptionsBottomSheetVisibility(isVisible: Boolean) = setPurchaseOptionsVisible(isVisible)

    fun setPurchaseOptionsVisible(isVisible: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(isPurchaseOptionsBottomSheetVisible = isVisible && RetryGpsAction.isAvailable())
        }
    }
}

/** The purchase options loaded from the store: the [products], the one chosen first, and whether buying is possible. */
data class PurchaseOptionsState(
    val products: List<ProductInfo> = emptyList(),
    val selectedProduct: ProductInfo? = null,
    val isPurchaseEnabled: Boolean = false,
)
