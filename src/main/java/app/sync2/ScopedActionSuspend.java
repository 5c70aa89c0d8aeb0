/*
 * Starts an image load for a session as a coroutine body, forwarding the success and failure
 * callbacks to ImageService.load. invoke copies the task onto the caller's continuation through
 * create and runs invokeSuspend at once. Both variants carry the same fields and make the same
 * load call, with null as the second argument.
 */
package app.sync2;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import session.Session;
import util.CoroutineUtils;

public final class ScopedActionSuspend extends SuspendLambda implements Function2 {
    // Selects which of the merged lambda bodies runs
    public final int variant;
    /**
     * Service that performs the load; it is used without a null check, so it must be set.
     */
    public final ImageService imageService;
    public final Session session;
    /**
     * Passed to load unchanged, as is onFailure; this class never calls either callback itself.
     */
    public final Function1 onSuccess;
    public final Function1 onFailure;

    /**
     * The argument order differs from the field order: session comes before imageService, and the
     * continuation comes before the two callbacks.
     */
    public ScopedActionSuspend(Session session, ImageService imageService, Continuation continuation, Function1 onSuccess,
            Function1 onFailure, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.imageService = imageService;
        this.session = session;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    /**
     * Value is ignored; any variant other than 0 becomes 1 in the copy, and both make the same
     * call.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (variant) {
            case 0:
                {
                    Function1 onFailure = this.onFailure;
                    return new ScopedActionSuspend(session, imageService, continuation, onSuccess, onFailure, 0);
                }
            default:
                {
                    Function1 onFailure = this.onFailure;
                    return new ScopedActionSuspend(session, imageService, continuation, onSuccess, onFailure, 1);
                }
        }
    }

    /**
     * Both branches return Unit whatever invokeSuspend produced.
     */
    @Override
    public final Object invoke(Object scopeValue, Object continuationValue) {
        int variant = this.variant;
        CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
        Continuation continuation = (Continuation) continuationValue;
        switch (variant) {
            case 0:
                {
                    ScopedActionSuspend task = (ScopedActionSuspend) create(coroutineScope, continuation);
                    Unit unit = Unit.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    ScopedActionSuspend task = (ScopedActionSuspend) create(coroutineScope, continuation);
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
        Function1 onFailure = this.onFailure;
        Function1 onSuccess = this.onSuccess;
        Session session = this.session;
        ImageService imageService = this.imageService;
        switch (variant) {
            case 0:
                {
                    CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    CoroutineUtils.throwOnFailure(result);
                    // The return value of load is discarded, so any outcome must come back through
                    // the callbacks passed in.
                    imageService.load(session, null, onSuccess, onFailure);
                    return unit;
                }
            default:
                {
                    CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    CoroutineUtils.throwOnFailure(result);
                    imageService.load(session, null, onSuccess, onFailure);
                    return unit;
                }
        }
    }
}
