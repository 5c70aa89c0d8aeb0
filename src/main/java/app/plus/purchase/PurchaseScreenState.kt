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
) {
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
