package app.chat.coroutine

import app.compare.CompareViewModel
import app.compare3.CompareToMyFavouritesViewModel
import app.event.ui.FindParticipantsViewModel
import app.list.model.ProductInfo
import app.list.model.ProductTypeInApp
import app.list.model.ProductTypeSubscription
import app.plus.purchase.PurchaseViewModel
import app.search.RankingViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import logging.Logger
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyViewModel

// Runs one of several coroutine bodies, chosen by caseIndex, against target.
class TaskCoroutine(private val caseIndex: Int, private val target: Any) : suspend (CoroutineScope) -> Unit {

    // What the privacy step calls when its task is done (case 9).
    private var then: Function0<*>? = null

    constructor(target: Any, completion: Continuation<*>?, caseIndex: Int) : this(caseIndex, target)

    constructor(target: Any, then: Function0<*>, completion: Continuation<*>?, caseIndex: Int) : this(caseIndex, target) {
        this.then = then
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            4 -> {
                // The participant search lists the event's races: they are fetched again.
                (target as FindParticipantsViewModel).raceRepository.fetchRaces()
            }
            6 -> {
                (target as CompareViewModel).raceRepository.fetchRaces()
            }
            8 -> {
                val model = target as RankingViewModel
                model.isRefreshing.value = true
                delay(1000L)
                // The selection is read after the one-second delay, so a change made during the
                // wait is the one re-selected.
                val selectedId = model.uiState.value.selectedRanking?.id
                if (selectedId != null) {
                    model.refreshRace(selectedId)
                }
                model.isRefreshing.value = false
            }
            9 -> {
                // The profile is made public, then the step moves on.
                (target as ProfileSetupPrivacyViewModel).profileRepository.updateProfile(mapOf("is_private" to false))
                then?.invoke()
            }
            13 -> {
                // The compare screen's state is kept collected while the view model lives.
                (target as CompareToMyFavouritesViewModel).uiState.collect {}
            }
            24 -> {
                val shopVm = target as PurchaseViewModel
                val productsList = shopVm.purchaseHandler.loadInventory()
                // With no products, the state is left as it was.
                if (productsList.isEmpty()) {
                    Logger.tree.error("Could not find ProductDetails to make purchase.")
                    return
                }
                val mappedProducts = productsList.map { productDetails ->
                    val billingProductId = productDetails.productId
                    // Any product type other than "inapp" is treated as a subscription.
                    val selectedSource = if (productDetails.productType == "inapp") ProductTypeInApp else ProductTypeSubscription
                    val title = productDetails.name
                    val description = productDetails.description
                    val price = if (productDetails.productType == "inapp") {
                        productDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: "N/A"
                    } else {
                        // Subscriptions show the first pricing phase of the first offer. "N/A" is
                        // shown when any level is missing.
                        productDetails.subscriptionOfferDetails
                            ?.getOrNull(0)?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.formattedPrice
                            ?: "N/A"
                    }
                    ProductInfo(billingProductId, selectedSource, title, description, price)
                }
                shopVm._uiState.update { state ->
                    val selectedProduct = mappedProducts.firstOrNull { it.type == ProductTypeSubscription }
                        ?: mappedProducts.firstOrNull()
                    state.copy(
                        availablePurchaseOptions = mappedProducts,
                        selectedPurchaseOption = selectedProduct,
                    )
                }
            }
        }
    }
}
