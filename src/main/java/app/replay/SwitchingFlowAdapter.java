/*
 * Flow that collects a MutableStateFlow through a StageInvoker wrapped around the downstream
 * collector, with switchIndex choosing the StageInvoker variant: 0 gives 11, 1 gives 12 and any
 * other value gives 17. collect returns COROUTINE_SUSPENDED when collecting the source suspends,
 * and Unit otherwise.
 */
package app.replay;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.sport.flow.StageInvoker;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SwitchingFlowAdapter implements Flow {
    public final int switchIndex;
    public final MutableStateFlow source;

    public SwitchingFlowAdapter(MutableStateFlow mutableStateFlow, int switchIndex) {
        this.switchIndex = switchIndex;
        this.source = mutableStateFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect;
        Unit unitValue = Unit.INSTANCE;
        FlowCollector stageInvoker;
        switch (this.switchIndex) {
            case 0:
                // A new StageInvoker is made for each collect call, so every downstream collector
                // gets its own wrapper.
                stageInvoker = new StageInvoker(flowCollector, 11);

                collect = this.source.collect(stageInvoker, continuation);
                // Suspension is passed through unchanged so the caller suspends as well, and any
                // completed result is reported as Unit.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect = unitValue;
                }
                return collect;
            case 1:
                stageInvoker = new StageInvoker(flowCollector, 12);

                collect = this.source.collect(stageInvoker, continuation);
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect = unitValue;
                }
                return collect;
            default:
                // Any index other than 0 or 1 ends up here.
                stageInvoker = new StageInvoker(flowCollector, 17);

                collect = this.source.collect(stageInvoker, continuation);
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect = unitValue;
                }
                return collect;
        }
    }
}
