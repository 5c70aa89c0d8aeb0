/*
 * Suspension state for SplitsContinuation.emit, with fields for an items list and a FlowCollector
 * besides result and label; when resumed it calls emit again, passing itself.
 */
package app.replay;

import app.chat.coroutine.SplitsContinuation;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.ArrayList;

public final class ListCollectContinuation extends ContinuationImpl {
    public ArrayList items;
    public int label;
    public FlowCollector sourceFlow;
    public final SplitsContinuation owner;
    public Object result;

    public ListCollectContinuation(SplitsContinuation owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells emit that it is resuming this continuation rather than
        // starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
