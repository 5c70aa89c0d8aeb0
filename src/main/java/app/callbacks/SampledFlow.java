/*
 * Flow wrapper that, on collection, wraps the downstream collector in a StageInvoker whose variant
 * number depends on kind, then collects the upstream flow into it. Branches differ only in that
 * number, so emissions travel upstream to StageInvoker to collector, and collect returns either
 * the suspension marker or Unit.
 */
package app.callbacks;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.sport.flow.StageInvoker;

public final class SampledFlow implements kotlinx.coroutines.flow.Flow {
    public final int kind;
    /**
     * Collected afresh for each call to collect, once per downstream collector.
     */
    public final kotlinx.coroutines.flow.Flow upstream;

    public SampledFlow(kotlinx.coroutines.flow.Flow flow, int kind) {
        this.kind = kind;
        this.upstream = flow;
    }

    /**
     * Kind picks the StageInvoker variant: 0 to 5, 1 to 6, 2 to 8, 3 to 10, 4 to 14, 5 to 15, 6 to
     * 16, and any other value, such as 7 or -1, to 19; e.g. kind 3 wraps the collector in
     * StageInvoker(collector, 10).
     */
    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0: {
                // A new StageInvoker per collection gives each collector its own wrapper.
                StageInvoker stageInvoker = new StageInvoker(collector, 5);
                Object result = upstream.collect(stageInvoker, continuation);
                // COROUTINE_SUSPENDED must be returned as is so the caller suspends; any other
                // completion value from upstream is replaced with Unit before it reaches the
                // caller.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) result = kotlin.Unit.INSTANCE;
                return result;
            }
            case 1: {
                StageInvoker stageInvoker = new StageInvoker(collector, 6);
                Object result = upstream.collect(stageInvoker, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) result = kotlin.Unit.INSTANCE;
                return result;
            }
            case 2: {
                StageInvoker stageInvoker = new StageInvoker(collector, 8);
                Object result = upstream.collect(stageInvoker, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) result = kotlin.Unit.INSTANCE;
                return result;
            }
            case 3: {
                StageInvoker stageInvoker = new StageInvoker(collector, 10);
                Object result = upstream.collect(stageInvoker, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) result = kotlin.Unit.INSTANCE;
                return result;
            }
            case 4: {
                StageInvoker stageInvoker = new StageInvoker(collector, 14);
                Object result = upstream.collect(stageInvoker, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) result = kotlin.Unit.INSTANCE;
                return result;
            }
            case 5: {
                StageInvoker stageInvoker = new StageInvoker(collector, 15);
                Object result = upstream.collect(stageInvoker, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) result = kotlin.Unit.INSTANCE;
                return result;
            }
            case 6: {
                StageInvoker stageInvoker = new StageInvoker(collector, 16);
                Object result = upstream.collect(stageInvoker, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) result = kotlin.Unit.INSTANCE;
                return result;
            }
            // Catches kinds 7 and above as well as negatives.
            default: {
                StageInvoker stageInvoker = new StageInvoker(collector, 19);
                Object result = upstream.collect(stageInvoker, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) result = kotlin.Unit.INSTANCE;
                return result;
            }
        }
    }
}
