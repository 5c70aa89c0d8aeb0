/*
 * Runs one dialog-button action chosen by an integer code given at construction. The constructor
 * stores the code and a target object. onClick switches on the code, casts the target to the type
 * that branch expects and calls into it, so a code paired with a target of another type throws
 * ClassCastException at click time. The which argument is never read, so every button of the
 * dialog triggers the same action.
 */
package app.login

import android.content.DialogInterface
import androidx.fragment.app.Fragment as H_2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import callbacks.ErrorCallback
import callbacks.ResultCallback
import content.ChatMessageContent
import content.ShopPaymentState as RequestResult
import com.facebook.login.DeviceAuthDialog
import com.google.android.gms.internal.measurement.F1_2
import com.garnoro.close.api.facade.PaymentApiFacade
import com.garnoro.close.model.transfer.ShopProductForOrder
import coroutines.CoroutineLauncher
import app.list.model.EventFilterEntity
import kotlin.Function0 as Provider
import app.intro.ui.EventSuspendTask
import paymentstatus.PaymentStatus as LoadingStatus
import app.chat.messages.ShopProductMessageView
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment
import nu.veldezo.event_core.feature.profile.ProfileFragment
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment
import nu.veldezo.event_core.feature.qr.ScanQrFragment
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment
import nu.veldezo.event_core.feature.selfie_action.SelfieActionBottomSheetFragment
import nu.veldezo.event_core.feature.settings.SettingsFragment
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment
import payment.PaymentApiHolder
import app.sync2.OfflinePaymentAction
import di.ProfileRefreshContinuation
import collections.RankingFilterDefaults
import scanner.BottomSheetController
import selfie.CountdownSession
import selfie.SelfieIdParams
import entities.ShopProduct
import startnumber.StartNumberLoader
import app.sync2.TaskContinuation

/**
 * Dialog click listener that runs the action selected by [action] on [target].
 */
class ClickActionListener : DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick. Codes 0 to 13 are handled explicitly, and any other value
     * takes the settings branch.
     */
    @JvmField
    val action: Int

    /**
     * This is the object the selected branch acts on. Only code 12 accepts null; every other
     * branch throws on a null target.
     */
    @JvmField
    val target: Any?

    constructor(action: Int, target: Any?) {
        this.action = action
        this.target = target
    }

    /**
     * Selects code 7, so a click simply invokes the given function.
     */
    constructor(provider: Provider<Any?>) : this(7, provider)

    /**
     * Selects the purchase branch, code 10, with the message view as the target.
     */
    constructor(shopProductMessageView: ShopProductMessageView, position: Int, shopProduct: ShopProduct) : this(10, shopProductMessageView)

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        when (action) {
            0 -> {
                val deviceAuthDialog = target as DeviceAuthDialog
                // The view from r(false) is set only when l is non-null, and y runs only when A is
                // non-null; either step is skipped on null.
                val contentView = deviceAuthDialog.r(false)
                val dialog = deviceAuthDialog.l
                if (dialog != null) {
                    dialog.setContentView(contentView)
                }
                val request = deviceAuthDialog.A
                if (request != null) {
                    deviceAuthDialog.y(request)
                }
            }
            1 -> {
                val settingsEditProfileStartNumberFragment = target as SettingsEditProfileStartNumberFragment
                val viewModel = settingsEditProfileStartNumberFragment.viewModel
                // Hands a StartNumberLoader bound to this view model to CoroutineLauncher together
                // with the view model's scope. Code 5 does the same for the bottom-sheet
                // fragment's view model.
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, StartNumberLoader(viewModel, null, 0), 3)
            }
            2 -> {
                (target as com.journeyapps.barcodescanner.j_2).a.finish()
            }
            3 -> {
                val profileFragment = target as ProfileFragment
                val viewModel2 = profileFragment.viewModel
                // Same launch pattern as code 1, with a ProfileRefreshContinuation bound to the
                // profile view model.
                CoroutineLauncher.launch(viewModel2.viewModelScope, null, null, ProfileRefreshContinuation(viewModel2, null, 0), 3)
            }
            4 -> {
                val eventFilterBottomSheetFragment = target as EventFilterBottomSheetFragment
                // Expanded rows are cleared before the filter state receives a new
                // default-constructed EventFilterEntity.
                eventFilterBottomSheetFragment.adapter.expandedItems.clear()
                eventFilterBottomSheetFragment.viewModel.filterState.k(EventFilterEntity())
            }
            5 -> {
                val profileStartNumberBottomSheetFragment = target as ProfileStartNumberBottomSheetFragment
                val viewModel = profileStartNumberBottomSheetFragment.viewModel
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, StartNumberLoader(viewModel, null, 0), 3)
            }
            // Request code 3 comes back to this fragment's permission-result callback, so the
            // fragment's handler must match on 3.
            6 -> {
                (target as H_2).requestPermissions(arrayOf("android.permission.ACCESS_FINE_LOCATION"), 3)
            }
            7 -> {
                (target as Provider<Any?>).invoke()
            }
            8 -> {
                val scanQrFragment = target as ScanQrFragment
                (scanQrFragment.lazyHost.value as BottomSheetController).onDialogConfirmed()
            }
            9 -> {
                val rankingFilterFragment = target as RankingFilterFragment
                rankingFilterFragment.viewModel.filters.k(RankingFilterDefaults)
            }
            10 -> {
                val chatViewModel = (target as ShopProductMessageView).viewModel
                // If the content, its product info or its chat is null, the branch does nothing.
                // No order is built and purchaseResult is left untouched.
                val chatMessageContent = chatViewModel.surveyState.d() as ChatMessageContent?
                val productInfo = chatMessageContent?.productInfo
                val chat = chatMessageContent?.chat
                if (productInfo != null && chat != null) {
                    val buyProductUseCase = chatViewModel.buyProductUseCase
                    val resultLiveData = chatViewModel.purchaseResult
                    val product = productInfo.getProduct()
                    val quantity = chatViewModel.cart.quantityOf(productInfo.getProduct())
                    // The STARTED result with a null payload goes out before any request is made,
                    // so observers see the purchase begin before clearOpenOrder answers.
                    resultLiveData.i(RequestResult(LoadingStatus.STARTED, null))
                    // The quantity is whatever the cart holds for this product at click time. For
                    // example, a cart count of 2 builds an order with quantity 2 for this chat's
                    // referenceId and id.
                    val shopProductForOrder = ShopProductForOrder(chat.referenceId, chat.id, product.id, quantity)
                    val paymentApiHolder = buyProductUseCase.apiHolder as PaymentApiHolder
                    val resultCallback = ResultCallback(0, resultLiveData)
                    val errorCallback = ErrorCallback(buyProductUseCase, resultLiveData, 0)
                    // Both callbacks go into OfflinePaymentAction, and errorCallback is also
                    // passed directly to clearOpenOrder below, so one error handler serves both
                    // calls.
                    val offlinePaymentAction = OfflinePaymentAction(shopProductForOrder, paymentApiHolder, resultCallback, errorCallback, 1)
                    val chatId = shopProductForOrder.chatId
                    (paymentApiHolder.facade as PaymentApiFacade).clearOpenOrder(chatId, offlinePaymentAction, errorCallback)
                }
            }
            11 -> {
                val selfieActionBottomSheetFragment = target as SelfieActionBottomSheetFragment
                val selfieParams = selfieActionBottomSheetFragment.sharedViewModel
                val selfieId = (selfieParams.value as SelfieIdParams).selfieId
                // The id is paired with the key extra_selfie_id, and the resulting bundle goes to
                // the parent fragment manager with the name selfie_removed before the task is
                // launched.
                val pairs = arrayOf(Pair("extra_selfie_id", selfieId))
                val bundle = F1_2.i(*pairs)
                selfieActionBottomSheetFragment.parentFragmentManager.d0("selfie_removed", bundle)
                val parentViewModel = selfieActionBottomSheetFragment.viewModelLazy.value as CountdownSession
                // The id is read from sharedViewModel a second time and given to EventSuspendTask
                // in the CountdownSession's scope.
                val removedSelfieId = (selfieParams.value as SelfieIdParams).selfieId
                CoroutineLauncher.launch(parentViewModel.viewModelScope, null, null, EventSuspendTask(parentViewModel, removedSelfieId, null, 20), 3)
            }
            // Unlike code 7, a null target is allowed here, and then nothing runs.
            12 -> {
                (target as Provider<Any?>?)?.invoke()
            }
            // The settings' log-out dialog's Yes: the app's log out (the server told, the stored account and profile forgotten, a new device identifier).
            13 -> (target as SettingsFragment).sharedViewModel.run { viewModelScope.launch { logout(true) } }
            else -> {
                // Fallback for every unlisted code, including negatives and values above 13.
                val settingsFragment = target as SettingsFragment
                val viewModel3 = settingsFragment.viewModel
                // Uses the settings fragment's own viewModel, whereas code 13 uses
                // sharedViewModel.
                CoroutineLauncher.launch(viewModel3.viewModelScope, null, null, TaskContinuation(viewModel3, null, 21), 3)
            }
        }
    }
}
