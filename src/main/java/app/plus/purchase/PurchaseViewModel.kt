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

    fun setPurchaseOptionsVisible(isVisible: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(isPurchaseOptionsBottomSheetVisible = isVisible && RetryGpsAction.isAvailable())
        }
    }
}
