package app.chat.coroutine

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenStateAtLeast
import auth.InitializingState
import auth.NotSignedInState
import auth.SignedInState
import auth.SupabaseSignIn
import app.list.model.ProductTypeInApp as InAppProduct
import app.list.model.ProductInfo as ShopProduct
import app.list.model.ProductTypeSubscription as SubscriptionProduct
import buffers.BufferSizes
import calls.OverviewCall
import calls.RepositoryCall
import channels.SourceChannel
import collectors.ForwardingCollector
import collectors.ScopeOwner
import combined.CombineTransform
import combined.CombinedModel
import combined.NoOpCollector
import content.ContentModel
import feed.FeedModel
import billing.PurchaseAvailability as FeatureFlags
import fragments.ResumedBlock
import globals.Globals
import app.state.MutableValueState as ValueState
import io.github.jan.supabase.auth.status.SessionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import liveflow.LiveDataForwarder
import livetracking.LiveTrackingModel
import loaders.DetailLoader
import loaders.ListLoader
import loaders.Loader
import logging.Logger
import network.safeCall
import network.valueOrNull
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import observers.FlowForwarder
import overview.OverviewModel
import participants.ParticipantsModel
import refreshing.UpdateModel
import refs.ValueRef
import repository.UpdateCall
import requests.DetailRequest
import scopes.ScopedBlock
import selection.SelectionModel
import settings.RoleSettingsModel
import app.plus.purchase.PurchaseViewModel as ShopViewModel
import signals.Signals
import app.chat.coroutine.ParticipantLoadTask as ParticipantTask
import app.chat.coroutine.FollowedParticipantModel as ParticipantViewModel
import updates.UpdateErrorHandler
import updates.UpdateListener
import work.PendingWork
import java.io.EOFException
import io.ktor.utils.io.c
import kotlin.coroutines.Continuation
import app.repository.GpsLiveTrackingSessionRepository
import app.plus.purchase.PurchaseScreenState
import billing.BillingManager

// Runs one of several coroutine bodies, chosen by caseIndex, against target.
class TaskCoroutine(private val caseIndex: Int, private val target: Any) : suspend (CoroutineScope) -> Any? {

    // Minimum number of buffered bytes that case 17 waits for.
    private var minBytes: Int = 0

    /**
     * Secondary constructor always selects case 17, the buffered read that uses minBytes.
     */
    constructor(channel: SourceChannel, minBytes: Int) : this(17, channel) {
        this.minBytes = minBytes
    }

    /** The form the view models launch it in: target, the caller's continuation (unused), case. */
    constructor(target: Any, continuation: Continuation<*>?, caseIndex: Int) : this(caseIndex, target)

    /** As above, with a callback the case calls when it is done. */
    constructor(target: Any, receiver: Any?, continuation: Continuation<*>?, caseIndex: Int) : this(caseIndex, target) {
        this.receiver = receiver
    }

    /** The callback of the four-argument form. */
    private var receiver: Any? = null

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (caseIndex) {
            0 -> {
                coroutineScope(ScopedBlock(target as ScopeOwner, null, 2))
                Unit
            }
            1 -> {
                val rec = target as FlowObserver
                val ref = ValueRef()
                val flow = rec.source.flow
                flow.collect(ObserverCollector(0, ref, rec))
                Unit
            }
            2 -> {
                val sub = target as UpdateListener
                sub.updates.catch(UpdateErrorHandler(3, null, 0)).collect(ForwardingCollector(2, sub))
                Unit
            }
            3 -> {
                val listener = target as PendingWork
                listener.run()
                Unit
            }
            4 -> {
                val model = target as ContentModel
                model.beginLoading()
                valueOrNull(model.contentRepository.fetch())
                Unit
            }
            5 -> {
                val model = target as UpdateModel
                model.beginLoading()
                val repository = model.updateRepository
                // Timestamp is taken before the call and passed along with the repository.
                val now = Globals.timestamp()
                valueOrNull(safeCall(UpdateCall(repository, now, null, 1)))
                model.endLoading()
                Unit
            }
            6 -> {
                val model = target as ParticipantsModel
                valueOrNull(model.participantRepository.refreshParticipants())
                Unit
            }
            7 -> {
                val repository = (target as FeedModel).feedRepository
                valueOrNull(safeCall(RepositoryCall(repository, null, 7)))
                Unit
            }
            8 -> {
                val model = target as SelectionModel
                model.isBusy.value = true
                delay(1000L)
                // The selection is read after the one-second delay, so a change made during the
                // wait is the one re-selected.
                val selectedId = model.uiState.value.selectedId
                if (selectedId != null) {
                    model.select(selectedId)
                }
                model.isBusy.value = false
                Unit
            }
            9 -> {
                val signIn = target as SupabaseSignIn
                try {
                    val sessionStatus = signIn.auth.sessionStatus.value
                    val state = when (sessionStatus) {
                        is SessionStatus.Authenticated -> SignedInState(sessionStatus.session)
                        is SessionStatus.Initializing -> InitializingState
                        else -> NotSignedInState
                    }
                    when (state) {
                        is SignedInState -> {
                            Logger.tree.info("Already signed into Supabase With UserId: " + state.session.user?.id)
                            // Returning here skips the "New anonymous session created" log, which
                            // is only reached after signInAnonymously.
                            return Unit
                        }
                        InitializingState -> {
                            Logger.tree.info("Supabase Auth is initializing")
                            return Unit
                        }
                        // Only this branch signs in. An initializing session is left alone, so no
                        // second session is started while one is being restored.
                        NotSignedInState -> signIn.auth.signInAnonymously()
                    }
                    Logger.tree.info("New anonymous session created")
                } catch (e: Exception) {
                    Logger.tree.error("Error signing in to supabase: " + e)
                }
                Unit
            }
            // Unlike most cases, this returns the fetched value, or null, instead of Unit.
            10 -> {
                val repository = (target as DetailLoader).detailRepository
                valueOrNull(safeCall(DetailRequest(repository, null)))
            }
            // Cases 11 and 12 share the same list fetch and return its result.
            11, 12 -> {
                val repository = (target as ListLoader).listRepository
                valueOrNull(safeCall(RepositoryCall(repository, null, 4)))
            }
            13 -> {
                val notify = target as FlowForwarder
                notify.flow.collect(ForwardingCollector(5, notify))
                Unit
            }
            14 -> {
                val vm = target as ValueState
                // Nothing to clear, so the two-second wait is skipped.
                if (vm.value == null) return Unit
                delay(2000L)
                // Clears whatever value is present after the delay, even if it changed during the
                // wait.
                vm.value = null
                Unit
            }
            15 -> {
                val vm = target as ParticipantViewModel
                var participantId = vm.participantId
                // Falls back to looking up the participant by userId. If both IDs are null, no
                // task is launched.
                if (participantId == null) {
                    val userId = vm.userId
                    val participant = if (userId == null) null else vm.participantRepository.getParticipant(userId)
                    participantId = participant?.id
                }
                if (participantId != null) {
                    // Launched in viewModelScope, so the task is tied to the ViewModel rather than
                    // to this coroutine.
                    vm.viewModelScope.launch(block = ParticipantTask(vm, participantId, null, 9))
                }
                Unit
            }
            16 -> {
                val readChannel = target as io.ktor.utils.io.t_2
                readChannel.c(1)
            }
            17 -> {
                val channel = target as SourceChannel
                val readChannel = channel.source
                val writeable = channel.buffer
                var num = 0L
                // Reads until the buffer holds at least minBytes, or a read signals end of input.
                // num starts at 0 so the loop is entered, and it stays 0 if the buffer already has
                // enough bytes.
                while (BufferSizes.remaining(writeable) < minBytes && num >= 0L) {
                    // Set before the read so an EOFException counts like a -1 read and ends the
                    // loop.
                    num = -1L
                    try {
                        num = readChannel.readAtMostTo(writeable, Long.MAX_VALUE)
                    } catch (ignored: EOFException) {
                    }
                }
                // Only true when the last read hit end of input. If the buffer was already full
                // enough, num is still 0 and the channel stays open.
                if (num == -1L) {
                    readChannel.close()
                    channel.job.complete()
                    channel.closedToken = io.ktor.utils.io.I_2(null)
                }
                Unit
            }
            18 -> {
                (target as LiveTrackingModel).gpsLiveTrackingRepository.stop()
                Unit
            }
            19 -> {
                val model = target as CombinedModel
                val combined = combine(model.first, model.second, Globals.sharedState.asFlow(), CombineTransform(model, null))
                combined.collect(NoOpCollector)
                Unit
            }
            20 -> {
                (target as Loader).load()
                Unit
            }
            21 -> {
                val lastEvent = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                val vm = target as androidx.compose.material3.p0_2
                vm.o.a.collect(ObserverCollector(10, lastEvent, vm))
                Unit
            }
            22 -> {
                val node = target as androidx.compose.ui.input.pointer.I_2
                with(node.q) { node.invoke() }
                Unit
            }
            23 -> {
                val owner = target as androidx.camera.camera2.internal.t0_2
                // After five seconds, the job in e is cancelled and cleared only if c is zero or
                // below.
                delay(5000L)
                if ((owner.a_2 as androidx.camera.camera2.internal.D_2).c <= 0) {
                    val job = owner.e as Job?
                    job?.cancel(null)
                    owner.e = null
                }
                Unit
            }
            24 -> {
                val shopVm = target as ShopViewModel
                val productsList = shopVm.purchases.queryProductDetails()
                // With no products, the state is left as it was.
                if (productsList.isEmpty()) {
                    Logger.tree.error("Could not find ProductDetails to make purchase.")
                    return Unit
                }
                val mappedProducts = productsList.map { productDetails ->
                    val billingProductId = productDetails.productId
                    // Any product type other than "inapp" is treated as a subscription.
                    val selectedSource = if (productDetails.productType == "inapp") InAppProduct else SubscriptionProduct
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
                    ShopProduct(billingProductId, selectedSource, title, description, price)
                }
                shopVm.state.update { state ->
                    val selectedProduct = mappedProducts.firstOrNull { it.type == SubscriptionProduct }
                        ?: mappedProducts.firstOrNull()
                    state.copy(
                        products = mappedProducts,
                        selectedProduct = selectedProduct,
                        isPurchaseEnabled = mappedProducts.isNotEmpty() && FeatureFlags.isPurchaseEnabled()
                    )
                }
                Unit
            }
            25 -> {
                val repository = (target as OverviewModel).overviewRepository
                valueOrNull(safeCall(OverviewCall(repository, null, 1)))
                Unit
            }
            26 -> {
                val svc = target as GpsTrackingService
                // Tracking is stopped before the service finishes.
                svc.gpsLiveTrackingRepository.stop()
                svc.finish()
                Unit
            }
            27 -> {
                val frag = target as EventDetailBottomSheetFragment
                val l = frag.viewLifecycleOwner.lifecycle
                // Suspends until the fragment's view lifecycle reaches RESUMED, then runs the
                // block.
                l.whenStateAtLeast(Lifecycle.State.RESUMED, ResumedBlock(frag, null, 6))
                Unit
            }
            28 -> {
                val vm = target as LiveDataForwarder
                vm.source.asFlow().collect(ForwardingCollector(11, vm))
                Unit
            }
            else -> {
                val model = target as RoleSettingsModel
                model.beginLoading()
                val repository = model.profileRepository
                val role = model.role
                // Sends the body {"event_settings": {"role": role}}.
                val result = repository.updateProfile(mapOf("event_settings" to linkedMapOf("role" to role)))
                // The change signal fires only when the update returned a value. Loading ends
                // either way.
                if (valueOrNull(result) != null) {
                    Signals.trigger(model.changeSignal)
                }
                model.endLoading()
                Unit
            }
        }
    }
}

// Case 24 reads the purchase screen's view model under the shop's names: its billing manager's
// products, its state and the copy of the state with the products offered.

private val ShopViewModel.purchases: BillingManager get() = purchaseHandler

private suspend fun BillingManager.queryProductDetails() = loadInventory()

private val ShopViewModel.state get() = _uiState

/** The state offering products (none while purchases are disabled), with one of them selected. */
private fun PurchaseScreenState.copy(products: List<ShopProduct>, selectedProduct: ShopProduct?, isPurchaseEnabled: Boolean) =
    copy(
        availablePurchaseOptions = if (isPurchaseEnabled) products else emptyList(),
        selectedPurchaseOption = if (isPurchaseEnabled) selectedProduct else null,
    )

/** Cases 18 and 26 stop the tracking session: the stored sessions end. */
private suspend fun GpsLiveTrackingSessionRepository.stop() = clearSessions()

