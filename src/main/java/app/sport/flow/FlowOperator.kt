/*
 * Packs many flow operators into one Flow class: the kind fixed at construction decides, on each
 * collect call, how source and extra are cast and used. Most kinds wrap the downstream collector
 * in a kind-specific collector and collect a single upstream through it, while kinds 6, 11 and
 * every kind outside 0 to 11 merge an array of sources through ChannelFlowMerger. Kind 7 runs a
 * start action first, kind 8 hands an upstream failure to an error handler, and kind 10 ends
 * quietly on its own abort. Wrappers are built fresh inside collect, so collections share no state
 * made here.
 */
package app.sport.flow

import app.click.MultiCaseSuspendLambda
import app.callbacks.ResultSource
import app.callbacks.ShareResultViewModel
import app.chat.coroutine.SplitsContinuation
import coroutines.CoroutineLauncher
import app.datastore.CatchableFlow
import app.datastore.ErrorHandler
import app.datastore.StartAction
import app.datastore.SuspendAction
import app.flow.ChannelCollectScope
import app.flow.ChannelFlowMerger
import app.flowcore.CombineStep
import app.flowcore.FlowSink
import app.datastore.FlowSource
import app.flowcore.FlowUtils
import app.flowcore.NullArrayFactory
import app.flowcore.ReadOnlyStateSource
import app.flowcore.SharedSource
import app.flowcore.StateSourceImpl
import app.functions.CombineFunction
import app.functions.StepFunction
import app.metadata.ArrayFactory
import app.replay.ReplayViewModel
import app.repository.GpsSyncCollector
import app.repository.ParticipantRepository
import app.sync2.AppUserService
import app.view.ParticipantCollector
import app.click.ParticipantDetailViewModel
import app.view.ParticipantQuery
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.jvm.internal.Ref
import app.chat.coroutine.AbortFlowException

class FlowOperator : Flow<Any?> {

    /**
     * Chooses the branch in collect; it is not checked, so an unexpected value takes the else
     * branch and its casts.
     */
    val kind: Int
    /**
     * Upstream input whose real type depends on kind, such as a state source, a result source,
     * another FlowOperator, a start action or an array of sources.
     */
    val source: kotlin.Any?
    val extra: kotlin.Any?

    constructor(kind: Int, source: kotlin.Any?, extra: kotlin.Any?) {
        this.kind = kind
        this.source = source
        this.extra = extra
    }
    /**
     * Shorthand for kind 9, which collects one source through a GpsSyncCollector holding the step
     * function.
     */
    constructor(source: FlowSource, extra: StepFunction) : this(9, source, extra)
    /**
     * Shorthand for kind 11, which merges every source in the array, passing the function to the
     * merge inside a CombineStep.
     */
    constructor(source: Array<FlowSource>, extra: CombineFunction) : this(11, source, extra)

    /**
     * Every branch casts source and extra to the types its kind expects, so a kind built with
     * other types fails with ClassCastException only when collected, not at construction.
     */
    override suspend fun collect(collector: FlowSink) {
        when (kind) {
            0 -> {
                val sf = source as ReadOnlyStateSource
                val extraVm = extra as OnboardingAnonymousNameViewModel

                // The last argument selects the StateCollector's mode; kind 1 uses the same class
                // with mode 2.
                val adapted = StateCollector(collector, extraVm, 0)
                (sf.state as StateSourceImpl).collect(adapted)
            }
            1 -> {
                val extraReader = extra as ShareResultViewModel
                val d = StateCollector(collector, extraReader, 2)

                (source as ResultSource).collect(d)
            }
            2 -> {
                val data = extra as ParticipantDetailViewModel
                val sc = ParticipantCollector(collector, data, 0)

                (source as ResultSource).collect(sc)
            }
            3 -> {
                val repo = extra as ParticipantDetailViewModel
                // Kinds 2 and 3 share ParticipantCollector with modes 0 and 1; kind 3 takes
                // another FlowOperator as upstream, so operators can be chained.
                val sc = ParticipantCollector(collector, repo, 1)
                (source as FlowOperator).collect(sc)
            }
            4 -> {
                // Any flow: the compare screen hands in its combined participant flows.
                val repoWrapper = source as Flow<Any?>
                val repo = extra as ParticipantRepository
                val wrapper = SplitsContinuation(4, collector, repo)
                repoWrapper.collect(wrapper)
            }
            5 -> {
                val purchaseWrapper = source as Flow<Any?>
                // SplitsContinuation case 5 reads the replay view model (its colours, selection and splits).
                val purchaseViewModel = extra as ReplayViewModel
                val wrapper = SplitsContinuation(5, collector, purchaseViewModel)
                purchaseWrapper.collect(wrapper)
            }
            6 -> {
                val extraRepo = extra as AppUserService
                val resArray = source as Array<FlowSource>
                val b = MultiCaseSuspendLambda(null, extraRepo, 4)
                // Unlike kind 11 and the else branch, this merge gets an ArrayFactory built over
                // the same source array instead of NullArrayFactory.
                ChannelFlowMerger.merge(ArrayFactory(26, resArray), b, collector, resArray)
            }
            7 -> {
                // Runs the start action on a scoped collector before collecting the upstream flow
                val callback = ChannelCollectScope(collector, coroutineContext)
                // The finally block releases the scoped collector even when the start action
                // throws or is cancelled; the upstream is reached only if the action returns
                // normally.
                try {
                    (source as StartAction).invoke(callback)
                } finally {
                    callback.releaseIntercepted()
                }

                (extra as FlowSource).collect(collector)
            }
            8 -> {
                val throwable = FlowUtils.catchFailure(source as CatchableFlow, collector)
                // A null result means the upstream finished without a caught failure, so the
                // handler runs only on failure and receives the same downstream collector.
                if (throwable != null) {
                    (extra as ErrorHandler).onError(collector, throwable)
                }
            }
            9 -> {
                // A new ref is made on each collect call, so repeated collections do not share it.
                val ref = Ref.ObjectRef<Any?>()
                val locationReceiver = extra as StepFunction
                // The same ref is handed to the wrapper for every value of this one collection.
                val wrapper = GpsSyncCollector(ref, collector, locationReceiver)
                (source as FlowSource).collect(wrapper)
            }
            10 -> {
                val nestedFlow = source as FlowOperator
                val actionTaken = extra as SuspendAction
                val scope = SplitsContinuation(8, actionTaken, collector)
                try {
                    nestedFlow.collect(scope)
                } catch (a: AbortFlowException) {
                    // Only an abort raised by this collector ends the flow quietly
                    if (a.owner !== scope) throw a
                    // Swallowing the abort must not hide cancellation, so the context is checked
                    // for being active before the operator returns normally.
                    CoroutineLauncher.ensureActive(coroutineContext)
                }
            }
            11 -> {
                val arr = source as Array<FlowSource>
                val fallback = CombineStep(null, extra as CombineFunction)
                ChannelFlowMerger.merge(NullArrayFactory.INSTANCE, fallback, collector, arr)
            }
            else -> {
                // Any kind other than 0 to 11 lands here, so it needs an array of sources and a
                // ParticipantQuery.
                val arr = source as Array<FlowSource>
                val mappedLambda = MultiCaseSuspendLambda(null, extra as ParticipantQuery, 7)
                ChannelFlowMerger.merge(NullArrayFactory.INSTANCE, mappedLambda, collector, arr)
            }
        }
    }
}

/** The state flow a read-only view reads from; a plain state flow is its own source. */
internal val StateFlow<Any?>.state: StateFlow<Any?> get() = this
