package favourites

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

/**
 * Gives [content] the current usage state and `consumeUsage`: a wrapper that runs an addition only
 * while one is allowed, and counts it.
 */
@Composable
fun UsageManagementStateProvider(
    viewModel: UsageManagementViewModel,
    content: @Composable (usageState: UsageState, consumeUsage: (() -> Unit) -> Unit) -> Unit,
) {
    val isPaid by viewModel.hasPaidFeatures.collectAsState()
    val used by viewModel.usedAdditions.collectAsState()
    val usageState = viewModel.usageState(isPaid, used)
    content(usageState) { addition ->
        if (viewModel.usageState(isPaid, viewModel.usedAdditions.value).canAddParticipant) {
            addition()
            viewModel.consumeUsage(isPaid)
        }
    }
}
