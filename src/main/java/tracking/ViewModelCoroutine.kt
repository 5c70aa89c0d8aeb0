package tracking

import app.plus.purchase.PurchaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine bodies the view models launch in their scope (launch(block = ...)), chosen by [kind]
 * and run against [target]; the continuation argument of the launching form is not used.
 */
class ViewModelCoroutine(
    private val target: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // The purchase screen's buy button: prepares the store purchase of the chosen option.
            15 -> (target as PurchaseViewModel).purchaseSelectedOption()
            else -> throw IllegalArgumentException("Unknown view model task $kind")
        }
    }
}
