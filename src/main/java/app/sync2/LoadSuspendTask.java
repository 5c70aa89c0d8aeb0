/*
 * Runs a stored ActionSuspend as a coroutine body, with the variant deciding what happens to its
 * result. invoke copies the task through create onto the caller's continuation and calls
 * invokeSuspend immediately. Variant 0 runs the action and returns Unit, and variant 1 returns
 * whatever the action returns. Any other variant treats the result as a second action and
 * registers it on the current coroutine's job.
 */
package app.sync2;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import completion.ActionCompletionHandler;
import kotlin.coroutines.Continuation;
import functions.ActionSuspend;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import scope.JobUtils;
import util.CoroutineUtils;

public final class LoadSuspendTask extends SuspendLambda implements Function2 {
    // Selects which of the merged lambda bodies runs
    public final int variant;
    /**
     * Called once per run; for variants other than 0 and 1 it must return an ActionSuspend.
     */
    public final ActionSuspend action;

    public LoadSuspendTask(ActionSuspend action, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.action = action;
    }

    /**
     * Value is ignored; the copy keeps the action and takes the new continuation, with any variant
     * other than 0 or 1 stored as 2.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (variant) {
            case 0:
                return new LoadSuspendTask(action, continuation, 0);
            case 1:
                return new LoadSuspendTask(action, continuation, 1);
            default:
                return new LoadSuspendTask(action, continuation, 2);
        }
    }

    /**
     * Only variant 1 passes the invokeSuspend result back to the caller; variant 0 and the default
     * discard it and return Unit.
     */
    @Override
    public final Object invoke(Object scopeValue, Object continuationValue) {
        int variant = this.variant;
        CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
        Continuation continuation = (Continuation) continuationValue;
        switch (variant) {
            case 0:
                {
                    LoadSuspendTask task = (LoadSuspendTask) create(coroutineScope, continuation);
                    Unit unit = Unit.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
            case 1:
                return ((LoadSuspendTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                {
                    LoadSuspendTask task = (LoadSuspendTask) create(coroutineScope, continuation);
                    Unit unit = Unit.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        ActionSuspend action = this.action;
        switch (variant) {
            case 0:
                {
                    CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    CoroutineUtils.throwOnFailure(result);
                    action.invoke();
                    return unit;
                }
            case 1:
                {
                    CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    CoroutineUtils.throwOnFailure(result);
                    return action.invoke();
                }
            default:
                {
                    CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    CoroutineUtils.throwOnFailure(result);
                    // The action yields another action that runs when the current job completes
                    ActionSuspend completionAction = (ActionSuspend) action.invoke();
                    // getContext() reads this task's own context, which comes from the
                    // continuation create received, so the handler is attached to the caller's job
                    // rather than a new one.
                    JobUtils.jobOf(getContext()).invokeOnCompletion(new ActionCompletionHandler(completionAction, 2));
                    return unit;
                }
        }
    }
}
