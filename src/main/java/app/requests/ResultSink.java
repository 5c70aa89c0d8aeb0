/*
 * Suspend lambda of one argument whose body checks the result it is resumed with and finishes with
 * Unit. invoke wraps the Continuation it is given in a fresh instance and runs the body at once.
 */
package app.requests;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import results.CoroutineUtils;

public final class ResultSink extends SuspendLambda implements Function1<Object, Object> {

    public ResultSink(final int i, final Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resumed value goes to CoroutineUtils.throwOnFailure first, so if that throws, Unit
        // is not returned.
        CoroutineUtils.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(final Continuation continuation) {
        // Always uses arity 1, whatever arity this instance was built with.
        return new ResultSink(1, continuation);
    }

    @Override
    public final Object invoke(final Object o) {
        // Any argument that is not a Continuation fails here with ClassCastException. The return
        // value of invokeSuspend is dropped, and Unit is returned.
        final ResultSink resultSink = (ResultSink) create((Continuation) o);
        final Unit unit = Unit.INSTANCE;
        resultSink.invokeSuspend(unit);
        return unit;
    }
}
