/*
 * Shows the paid features and sells them by way of the view model's state: the buy button shows
 * the store's options in a sheet, the purchase prepared from the chosen option opens the store's
 * screen, and each result from the billing manager moves the screen on. One composable reads one
 * state object, so the sheet, the login dialog and the buttons all follow the same flags.
 * Navigation goes through the nav controller, and the activity is finished when there is nothing
 * left to pop.
 */
package nu.veldezo.event_core.feature.plus.subscribe

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.plus.purchase.PurchaseOptionItem
import app.plus.purchase.PurchaseViewModel
import billing.BillingManager
import helpers.SharedDependencies
import nu.veldezo.event_core.R
import navigation.navigateSafe
import purchase.TracxPlusSubscribeFragmentArgs
import subscribe.SubscribeDirections

/**
 * The subscribe screen: what the paid features give, and the way to buy them (the store's options
 * in a sheet, then the store's purchase screen). A user who has them is told so. After a confirmed
 * purchase the screen goes on to the race's comparison when [args] name an event and a race, else
 * back (leaving its activity when it is the first screen there).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TracxPlusSubscribeContent(
    subscribeViewModel: PurchaseViewModel,
    dependencies: SharedDependencies,
    navController: NavController,
    purchaseHandler: BillingManager,
    contentPadding: PaddingValues,
    args: TracxPlusSubscribeFragmentArgs,
) {
    // Every change to the view model's state recomposes the screen, its sheet and its dialog.
    val state by subscribeViewModel.uiStateFlow.collectAsState()
    val activity = LocalActivity.current

    // The prepared purchase opens the store's screen once.
    LaunchedEffect(state.processedProductDetail) {
        val prepared = state.processedProductDetail ?: return@LaunchedEffect
        // With no activity in the composition the store screen is not opened, but the view model
        // is still told below.
        if (activity != null) purchaseHandler.launchBillingFlow(activity, prepared.billingFlowParams)
        subscribeViewModel.onPurchaseLaunched()
    }
    // Keyed on the billing manager, so the collection runs for as long as this composable stays
    // and the manager is the same instance, and every result it emits triggers navigation.
    LaunchedEffect(purchaseHandler) {
        purchaseHandler.resultFlow.collect {
            // Both ids have to differ from -1 for the comparison to open. For example, eventId 12
            // and raceId 3 lead to SubscribeDirections(12, 3), while eventId 12 and raceId -1 fall
            // through to popping back.
            if (args.eventId != -1L && args.raceId != -1L) {
                navController.navigateSafe(SubscribeDirections(args.eventId, args.raceId))
            } else if (!navController.popBackStack()) {
                // Opened as its own activity (from the information tab): nothing to go back to in it.
                activity?.finish()
            }
        }
    }

    Column(Modifier.fillMaxSize().padding(contentPadding).padding(24.dp)) {
        Text(stringResource(R.string.timeline_plus_title), style = MaterialTheme.typography.headlineSmall)
        Spacer(Modifier.height(12.dp))
        Text(stringResource(R.string.timeline_plus_text), style = MaterialTheme.typography.bodyLarge)
        Spacer(Modifier.height(8.dp))
        Text(stringResource(R.string.plus_learn_more_page_compare), style = MaterialTheme.typography.bodyMedium)
        Text(stringResource(R.string.plus_learn_more_page_replay), style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.height(24.dp))
        // A subscriber sees a message instead of the buy button. The learn-more and close buttons
        // show either way.
        if (dependencies.appHelpers.hasPlusSubscription()) {
            Text(stringResource(R.string.plus_subscribe_subscribed), style = MaterialTheme.typography.bodyLarge)
        } else {
            Button(onClick = subscribeViewModel::onGetTracxPlusClicked, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.plus_subscribe_buy))
            }
        }
        TextButton(onClick = { navController.navigate(R.id.tracxPlusLearnMoreFragment) }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.plus_subscribe_learn_more))
        }
        // Close works like a finished purchase with no race: it pops back, and if the pop fails it
        // finishes the hosting activity.
        TextButton(onClick = { if (!navController.popBackStack()) activity?.finish() }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.plus_subscribe_close))
        }
    }

    val selected = state.selectedPurchaseOption
    // Both conditions are needed. If the visible flag is set while no option is selected, no sheet
    // is shown.
    if (state.isPurchaseOptionsBottomSheetVisible && selected != null) {
        ModalBottomSheet(
            onDismissRequest = { subscribeViewModel.setPurchaseOptionsVisible(false) },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        ) {
            Column(Modifier.padding(16.dp)) {
                Text(stringResource(R.string.plus_subscribe_options), style = MaterialTheme.typography.titleLarge)
                // One row for each option the store offers. The row whose option equals the
                // selection is marked as selected, and tapping a row selects that option.
                state.availablePurchaseOptions.forEach { option ->
                    Box(Modifier.fillMaxWidth().clickable { subscribeViewModel.onPurchaseOptionSelected(option) }) {
                        PurchaseOptionItem(
                            selected = option == selected,
                            label = option.name,
                            amount = option.price,
                            period = "",
                            color = MaterialTheme.colorScheme.onSurface,
                            price = option.description,
                        )
                    }
                }
                // Buys through the view model, which holds the selection. This leads to a new
                // prepared purchase, which the first effect opens.
                Button(onClick = subscribeViewModel::buyProduct, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.plus_subscribe_buy))
                }
            }
        }
    }
    // The same dialog answers either flag. Each way out clears it through onLoginDialogDismissed,
    // and the confirm button also goes to the login screen.
    if (state.showLoginDialog || state.isFreeGetClick) {
        AlertDialog(
            onDismissRequest = subscribeViewModel::onLoginDialogDismissed,
            text = { Text(stringResource(R.string.timeline_plus_text)) },
            confirmButton = {
                TextButton(onClick = {
                    subscribeViewModel.onLoginDialogDismissed()
                    navController.navigate(R.id.login_fragment)
                }) { Text(stringResource(R.string.timeline_plus_button)) }
            },
            dismissButton = {
                TextButton(onClick = subscribeViewModel::onLoginDialogDismissed) { Text(stringResource(R.string.plus_subscribe_close)) }
            },
        )
    }
}
