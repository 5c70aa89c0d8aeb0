package app.plus.purchase

import app.list.model.ProductInfo

data class PurchaseScreenState(
    val availablePurchaseOptions: List<ProductInfo> = emptyList(),
    val processedProductDetail: TrackingUiState? = null,
    val selectedPurchaseOption: ProductInfo? = null,
    val isPurchaseOptionsBottomSheetVisible: Boolean = false,
    val showLoginDialog: Boolean = false,
    /** A user without an account tapped "get Plus": the screen asks them to sign in. */
    val isFreeGetClick: Boolean = false,
    /** Whether the dialog that sends a subscribed user to the store's subscription page shows. */
    val showDialog: Boolean = false,
) {
    /** The purchase prepared for the chosen option, waiting to be opened in the store. */
    val selectedProduct: TrackingUiState? get() = processedProductDetail

    /**
     * This replaces the generated data-class text with a fixed label, listing the fields in
     * constructor order.
     */
    override fun toString(): String =
        "AcmePlusSubscribeScreenUiState(availablePurchaseOptions=" + availablePurchaseOptions +
            ", processedProductDetail=" + processedProductDetail +
            ", selectedPurchaseOption=" + selectedPurchaseOption +
            ", isPurchaseOptionsBottomSheetVisible=" + isPurchaseOptionsBottomSheetVisible +
            ", showLoginDialog=" + showLoginDialog +
            ", isFreeGetClick=" + isFreeGetClick + ")"
}

/** This state with the prepared purchase replaced by [selectedProduct] (null once it was opened). */
fun PurchaseScreenState.copy(selectedProduct: TrackingUiState?): PurchaseScreenState =
    copy(processedProductDetail = selectedProduct)
