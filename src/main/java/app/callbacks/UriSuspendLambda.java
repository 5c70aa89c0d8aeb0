/*
 * Coroutine body that hands a stored Uri to an optional callback. invoke clones the lambda through
 * create with the new continuation and runs invokeSuspend on the clone, which calls the callback
 * at most once and finishes without suspending. Both kinds follow the same path; kind only carries
 * over to the clone.
 */
package app.callbacks;

import android.net.Uri;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import util.CoroutineUtils;

/**
 * Arity 2 covers the scope plus the continuation.
 */
public final class UriSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final Uri uri;

    public UriSuspendLambda(kotlin.jvm.functions.Function1 callback, Uri uri, kotlin.coroutines.Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.callback = callback;
        this.uri = uri;
    }

    /**
     * A kind of 0 stays 0 on the clone; any other value comes back as 1.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new UriSuspendLambda(this.callback, this.uri, continuation, 0);
            default:
                return new UriSuspendLambda(this.callback, this.uri, continuation, 1);
        }
    }

    /**
     * Each call builds a clone bound to the given continuation and starts it at once with Unit as
     * the resume value.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (this.kind) {
            case 0:
                return ((UriSuspendLambda) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                return ((UriSuspendLambda) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(result);
                kotlin.jvm.functions.Function1 callback = this.callback;
                kotlin.Unit unit;
                // With no callback the body returns null rather than Unit; with one it passes uri
                // as stored, null included, and returns Unit, so a set callback and a null uri
                // means the callback receives null.
                if (callback == null) {
                    unit = null;
                } else {
                    callback.invoke(this.uri);
                    unit = kotlin.Unit.INSTANCE;
                }
                return unit;
            }
            default: {
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(result);
                kotlin.jvm.functions.Function1 callback2 = this.callback;
                kotlin.Unit unit2;
                if (callback2 == null) {
                    unit2 = null;
                } else {
                    callback2.invoke(this.uri);
                    unit2 = kotlin.Unit.INSTANCE;
                }
                return unit2;
            }
        }
    }
}
