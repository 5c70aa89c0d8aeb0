/*
 * Reports a fixed error to the onFailure callback when run as a coroutine body, with the variant
 * choosing which error. invoke builds a fresh copy through create, bound to the caller's
 * continuation, and runs invokeSuspend on it at once. invokeSuspend passes the resume value to
 * throwOnFailure and then calls onFailure. Variants 0 and 1 send an ErrorEvent carrying
 * PUBLIC_IMAGE_ERROR. The other variants send a CloseChannelError value and skip the call when
 * onFailure is null.
 */
package app.sync2;

import com.garvizo.close.channel.sdk.CloseChannelError;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;
import error.ErrorCode;
import event.ErrorEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import util.CoroutineUtils;

public final class ChannelErrorReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which of the merged lambda bodies runs
    public final int variant;
    /**
     * Callback that receives the error object; for variants 2 and up it may be null, in which case
     * nothing is reported.
     */
    public final Function1 onFailure;

    /**
     * The arity of 2 given to super matches the scope and continuation that invoke receives.
     */
    public ChannelErrorReporter(Function1 onFailure, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.onFailure = onFailure;
    }

    /**
     * Ignores value and returns a new reporter with the same callback and variant but the given
     * continuation. Any variant outside 0 to 4 is stored as 5, which still lands in the default
     * branches; for example, variant 9 becomes 5 and still reports INTERNAL_SDK_ERROR.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (variant) {
            case 0:
                return new ChannelErrorReporter(onFailure, continuation, 0);
            case 1:
                return new ChannelErrorReporter(onFailure, continuation, 1);
            case 2:
                return new ChannelErrorReporter(onFailure, continuation, 2);
            case 3:
                return new ChannelErrorReporter(onFailure, continuation, 3);
            case 4:
                return new ChannelErrorReporter(onFailure, continuation, 4);
            default:
                return new ChannelErrorReporter(onFailure, continuation, 5);
        }
    }

    /**
     * Variants 0 and 1 discard what invokeSuspend returns and always give Unit. Variants 2 and up
     * pass its result through, which is null when no callback was set.
     */
    @Override
    public final Object invoke(Object scopeValue, Object continuationValue) {
        int variant = this.variant;
        CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
        Continuation continuation = (Continuation) continuationValue;
        switch (variant) {
            case 0:
                {
                    ChannelErrorReporter task = (ChannelErrorReporter) create(coroutineScope, continuation);
                    Unit unit = Unit.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
            case 1:
                {
                    ChannelErrorReporter task = (ChannelErrorReporter) create(coroutineScope, continuation);
                    Unit unit = Unit.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
            case 2:
                return ((ChannelErrorReporter) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((ChannelErrorReporter) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((ChannelErrorReporter) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ChannelErrorReporter) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Returns Unit after reporting. For variants 2 and up it returns null when onFailure is null,
     * so a caller of invoke can tell whether a report was made.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        int variant = this.variant;
        // Stays null unless a callback ran; it is the return value for variants 2 and up.
        Unit reported = null;
        Unit unit = Unit.INSTANCE;
        Function1 onFailure = this.onFailure;
        switch (variant) {
            case 0:
                {
                    CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Runs before the callback, so the report happens only after the resume value
                    // passes throwOnFailure.
                    CoroutineUtils.throwOnFailure(result);
                    onFailure.invoke(new ErrorEvent(ErrorCode.PUBLIC_IMAGE_ERROR));
                    return unit;
                }
            case 1:
                {
                    CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    CoroutineUtils.throwOnFailure(result);
                    onFailure.invoke(new ErrorEvent(ErrorCode.PUBLIC_IMAGE_ERROR));
                    return unit;
                }
            case 2:
                {
                    CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    CoroutineUtils.throwOnFailure(result);
                    if (onFailure != null) {
                        // Variant 2 and the default report the same INTERNAL_SDK_ERROR value;
                        // variants 3 and 4 report a missing channel id and no channel available.
                        onFailure.invoke(CloseChannelError.INTERNAL_SDK_ERROR);
                        reported = unit;
                    }
                    return reported;
                }
            case 3:
                {
                    CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    CoroutineUtils.throwOnFailure(result);
                    if (onFailure != null) {
                        onFailure.invoke(CloseChannelError.CHANNEL_ID_NOT_FOUND);
                        reported = unit;
                    }
                    return reported;
                }
            case 4:
                {
                    CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    CoroutineUtils.throwOnFailure(result);
                    if (onFailure != null) {
                        onFailure.invoke(CloseChannelError.NO_CHANNEL_AVAILABLE);
                        reported = unit;
                    }
                    return reported;
                }
            default:
                {
                    CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    CoroutineUtils.throwOnFailure(result);
                    if (onFailure != null) {
                        onFailure.invoke(CloseChannelError.INTERNAL_SDK_ERROR);
                        reported = unit;
                    }
                    return reported;
                }
        }
    }
}
